/*
 * Logic contract for the birthday detail screen, bound to ScheduleDetailBirthdayBiz. key_clientId
 * names the bundle entry, and getClient is marked to run on a WORK background thread.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ScheduleDetailBirthdayBiz.class)
public interface IScheduleDetailBirthdayBiz extends J2WIBiz {

	String key_clientId = "key_clientId";

	@Background(BackgroundType.WORK)
	void getClient(long cId);

	void initData(Bundle bundle);

	long getClientId();
}
