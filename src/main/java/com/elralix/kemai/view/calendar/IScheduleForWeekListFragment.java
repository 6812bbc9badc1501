/*
 * View-side contract for the week view, implemented by ScheduleForWeekListFragment.
 * findWeekScheduleBack delivers the week events and all-day events as two WeekViewEvent lists.
 */
package com.elralix.kemai.view.calendar;

import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.core.Impl;

import java.util.Calendar;
import java.util.List;

@Impl(ScheduleForWeekListFragment.class)
interface IScheduleForWeekListFragment {

    void setWeekViewFirstDay(Calendar calendar);

    ScheduleForWeekListFragment getFragment();

    void findWeekScheduleBack(List<WeekViewEvent> weekList, List<WeekViewEvent> allDayList);
}
