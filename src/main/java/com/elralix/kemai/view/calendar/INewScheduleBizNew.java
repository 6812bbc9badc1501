/*
 * Contract for the new-schedule logic, bound to NewScheduleBizNew and extended by
 * IEditScheduleBiz. It holds the bundle keys, the time-type and from codes, and the methods for
 * choosing times, reminders, repeat, customer and address. createSchedule, onChoiceCusResult and
 * onMenuClick are marked to run on background threads.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.view.calendar.model.ModelChoiceScheReminder;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import org.joda.time.LocalDateTime;

@Impl(NewScheduleBizNew.class)
public interface INewScheduleBizNew extends J2WIBiz {

	String key_time_date = "key_time_date";
	/**
	 * EditScheduleBiz.initData reads its mode from this key as well.
	 */
	String key_from = "key_from";
	String key_time_hour = "key_time_hour";
	String key_note_content = "key_note_content";

	int START_TIME = 1;
	int END_TIME = 2;
	
	/**
	 * Creation modes; values 1 and 2 are also used by IEditScheduleBiz for its own modes.
	 */
	int from_new = 1;
	int from_customer = 2;
	int from_note_new = 3;

	@Background(BackgroundType.SINGLEWORK)
	void createSchedule(String scheduleTitle, String startTimeValue, String endTimeValue);

	void intentToAddAddress();

	void onChoiceAddressBack(GaoDeEntity entity);

	void clearAddress();

	void showReminderWindow();

	void updateRemind();

	/**
	 * EditScheduleBiz.setScheduleTime passes the reminder rows rebuilt from a stored schedule
	 * here.
	 */
	void onChoiceRemindBack(List<ModelChoiceScheReminder> data);

	void initRemind();

	void initData(Bundle bundle);

	void showDatePickerDialog(int type);

	LocalDateTime getStartTime();

	LocalDateTime getEndTime();

	void setEndTime(LocalDateTime endTime);

	void setStartTime(LocalDateTime startTime);

	void showRepeatDialog();

	void clearCustomer();

	@Background(BackgroundType.WORK)
	void onChoiceCusResult(long cid);

	@Background(BackgroundType.WORK)
	void onMenuClick();

	void isShowDialog(boolean show);
	public static final String key_customer_id = "key_customer_id";
}
