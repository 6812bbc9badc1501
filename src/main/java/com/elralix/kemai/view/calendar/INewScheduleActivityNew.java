/*
 * View contract for the schedule form, driven by the new-schedule biz and, through
 * IEditScheduleActivity, by the edit biz. It sets time labels and colors, reminder rows, customer,
 * address, repeat and remarks, and has getters for what the user entered.
 */
package com.elralix.kemai.view.calendar;

import android.support.v4.app.FragmentManager;
import android.view.View;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

@Impl(NewScheduleActivityNew.class)
interface INewScheduleActivityNew {

	void initUi();


	FragmentManager getFManager();
	
	void clearRemindView();
	
	void addRemindItemViews(List<View> vList);
	
	void setStartTimeTop(String topStr);

	void setEndTimeTop(String topStr);

	void showCustomer(KMCustomer kmCustomer);

	void setStartTimeBottom(String bottom);

	void setEndTimeBottom(String bottom);

	void setStartTimeNormalColor();

	void setEndTimeNormalColor();

	void exit();

	void setRepeat(String repeat);

	/**
	 * EditScheduleBiz.updateSchedule reads this to store isAllDay as 1 or 0.
	 */
	boolean getIsAllDay();

	String getScheduleTitle();

	String getRemarks();

	void showScheduleAddress(String title);

	void setRemark(String remark);

	void showMoreSet(boolean show);

	void setStartTimeSelectColor();

	void setEndTimeSelectColor();

	boolean hasAddress();
}
