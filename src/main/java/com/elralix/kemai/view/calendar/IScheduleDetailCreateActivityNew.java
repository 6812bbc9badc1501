package com.elralix.kemai.view.calendar;

import android.view.View;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

/**
 * View contract for the detail screen of a created schedule.
 */
@Impl(ScheduleDetailCreateActivityNew.class)
interface IScheduleDetailCreateActivityNew {

	/**
	 * The times arrive already formatted, each as a date part and an hour part; vList holds
	 * prebuilt reminder rows.
	 */
	void setSchedule(KMSchedule kmSchedule, KMCustomer kmCustomer, KMLocation kmLocation,String startTimeDate,String startTimeHour,String endTimeDate,String endTimeHour,List<View> vList);

	void setMark(int markType);

	void exit();

}
