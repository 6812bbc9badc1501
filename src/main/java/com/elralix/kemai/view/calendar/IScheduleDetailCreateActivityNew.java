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
	 * The times and remark arrive already formatted; vList holds prebuilt reminder rows.
	 */
	void setSchedule(KMSchedule kmSchedule, KMCustomer kmCustomer, KMLocation kmLocation,String startTime,String endTime,String remark,List<View> vList);

	void setMark(int markType);

	void exit();

}
