/*
 * Contract for editing a saved or note-attached schedule, bound to EditScheduleBiz. The bundle
 * keys and the two from values decide how initData loads, and the methods that touch the database
 * are marked to run on background threads.
 */
package com.elralix.kemai.view.calendar;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import kmt.sqlite.kemai.KMSchedule;

@Impl(EditScheduleBiz.class)
public interface IEditScheduleBiz extends INewScheduleBizNew {

	String key_schedule_id = "key_schedule_id";
	/**
	 * from_edit and from_note_edit reuse 1 and 2, the values of from_new and from_customer in
	 * INewScheduleBizNew, so a from value has meaning only for the biz that reads it.
	 */
	int from_edit = 1;
	int from_note_edit = 2;
	String key_schedule = "key_schedule";
	String key_customer = "key_customer";
	String key_location = "key_location";

	@Background(BackgroundType.WORK)
	void getScheduleDetail(long schedule_id);

	@Background(BackgroundType.WORK)
	void buildSchedule(KMSchedule kmSchedule, boolean isGetCusAndLoc);

	void setScheduleTime();

	void onEditedBack();

	@Background(BackgroundType.SINGLEWORK)
	void deleScheduleAddress();

	void showDeleScheduleDialog();

	@Background(BackgroundType.SINGLEWORK)
	void updateSchedule(String scheduleTitle, String startTimeValue, String endTimeValue);

	@Background(BackgroundType.SINGLEWORK)
	void deleSchedule();
}
