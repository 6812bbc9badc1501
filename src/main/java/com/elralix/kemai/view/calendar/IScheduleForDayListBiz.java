/*
 * Contract for the day-view schedule logic, implemented by ScheduleForDayListBiz. It exposes a
 * current LocalDate through a setter and getter pair, reacts to event clicks and new-schedule
 * requests, and has CURRENTDATE as a Bundle key constant. Only getDaySchedule is marked for
 * background execution.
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

@Impl(ScheduleForDayListBiz.class)
public interface IScheduleForDayListBiz extends J2WIBiz {
    public final static String CURRENTDATE = "current_date";

    public void setCurrentData(LocalDate localDate);

    public LocalDate getCurrentData();

    public void initData(Bundle bundle);

    void intentToNewSchedule(Calendar time);

    void setFirstDay();

    void onEventClick(WeekViewEvent event);

    @Background(BackgroundType.SINGLEWORK)
    void getDaySchedule(LocalDate localDate);
}
