/*
 * Logic contract for the schedule detail screen, bound to ScheduleDetailCreateBizNew. Deleting and
 * marking are marked to run on a single work thread.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ScheduleDetailCreateBizNew.class)
public interface IScheduleDetailCreateBizNew extends J2WIBiz {
	public static final String key_schedule_id = "key_schedule_id";
	public static final String key_schedule_sid = "key_schedule_sid";

	/**
	 * After a save, EditScheduleBiz calls this on every instance with that instance's own
	 * getScheduleId().
	 */
	void getScheduleDetail(long scheduleId);

	long getScheduleId();

	void getScheduleIdFromSid(long scheduleSid);

	void initData(Bundle savedInstanceState);

	void showDeleScheduleDialog();

	@Background(BackgroundType.SINGLEWORK)
	void deleSchedule();

	/**
	 * EditScheduleBiz.deleSchedule calls this once the schedule has been deleted.
	 */
	void exit();

	@Background(BackgroundType.SINGLEWORK)
	void setMark();
}
