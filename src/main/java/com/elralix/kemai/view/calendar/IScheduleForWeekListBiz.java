/*
 * Contract for the week-view schedule logic, implemented by ScheduleForWeekListBiz. It exposes a
 * start and an end LocalDate through setter and getter pairs, with START_DATE and END_DATE as
 * matching Bundle key constants. getWeekSchedule takes the range as explicit arguments and is the
 * one method marked for background execution.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.Calendar;

import org.joda.time.LocalDate;

@Impl(ScheduleForWeekListBiz.class)
public interface IScheduleForWeekListBiz extends J2WIBiz {
    public final static String START_DATE = "start_date";
    public final static String END_DATE = "end_date";

    public void setStartDate(LocalDate localDate);

    public LocalDate getStartDate();

    public void setEndDate(LocalDate localDate);

    public LocalDate getEndDate();

    public void initData(Bundle bundle);

    void intentToNewSchedule(Calendar time);

    void setFirstDay();

    void onEventClick(WeekViewEvent event);

    @Background(BackgroundType.WORK)
    void getWeekSchedule(LocalDate start, LocalDate end);
}
