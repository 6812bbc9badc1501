/*
 * Edit-schedule screen contract: all of the new-schedule form, plus setSchedule, which
 * EditScheduleBiz.buildSchedule calls with the loaded schedule, customer, location and repeat
 * label.
 */
package com.elralix.kemai.view.calendar;

import j2w.team.core.Impl;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

@Impl(EditScheduleActivity.class)
interface IEditScheduleActivity extends INewScheduleActivityNew {

	void setSchedule(KMSchedule kmSchedule, KMCustomer kmCustomer, KMLocation kmLocation,String repeatStr);
}
