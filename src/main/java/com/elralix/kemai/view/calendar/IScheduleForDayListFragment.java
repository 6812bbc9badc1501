/*
 * View-side contract for the day list, implemented by ScheduleForDayListFragment.
 * findDayScheduleBack receives the loaded schedule list and day list as two WeekViewEvent lists.
 */
package com.elralix.kemai.view.calendar;

import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.core.Impl;

import java.util.Calendar;
import java.util.List;

@Impl(ScheduleForDayListFragment.class)
interface IScheduleForDayListFragment {
    void setWeekViewFirstDay(Calendar calendar);

    ScheduleForDayListFragment getFragment();

    void findDayScheduleBack(List<WeekViewEvent> scheduleList, List<WeekViewEvent> dayList);
}
