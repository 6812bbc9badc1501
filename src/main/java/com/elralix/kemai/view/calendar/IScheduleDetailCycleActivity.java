/*
 * View contract for the cycle detail screen, bound to ScheduleDetailCycleActivity; it receives a
 * list of ModelSchDetailCycle items and a title.
 */
package com.elralix.kemai.view.calendar;

import com.elralix.kemai.view.calendar.model.ModelSchDetailCycle;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ScheduleDetailCycleActivity.class)
interface IScheduleDetailCycleActivity {

	void setItems(List<ModelSchDetailCycle> list);

	void setTitle(String str);

}
