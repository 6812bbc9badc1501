/*
 * Operations behind the reminder screen. initDefaultData and initData start the loading, and each
 * of the four getters computes one card. The getters carry a WORK or HTTP background annotation,
 * and getCycleCount is also marked @Repeat.
 */
package com.elralix.kemai.view.reminders;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ReminderBiz.class)
public interface IReminderBiz extends J2WIBiz {

	void initDefaultData();

	void initData();

	/**
	 * 获取日程提醒最新的记录
	 */
	@Background(value = BackgroundType.WORK)
	void getScheduleCount();

	/**
	 * 获取记录周期联系人数量
	 */
	@Background(value = BackgroundType.WORK)
	@Repeat(value = true)
	void getCycleCount();

	/**
	 * 获取今天和最近7天之内过生日的人数
	 */
	@Background(value = BackgroundType.WORK)
	void getBirthdayCount();

	/**
	 * 获取可能认识的人的分组数量
	 */
	@Background(value = BackgroundType.HTTP)
	void getClientRelation();
}
