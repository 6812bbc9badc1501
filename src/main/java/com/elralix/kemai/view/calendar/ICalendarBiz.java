/*
 * Contract for the calendar logic, bound to CalendarBiz. It switches between month, week and day
 * states, handles picked dates and loads the schedules shown.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import com.elralix.kemai.common.customview.calendar.cons.State;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

@Impl(CalendarBiz.class)
public interface ICalendarBiz extends J2WIBiz {

    /**
     * 日历状态枚举
     */
    enum CalendarState {
        MONTH,
        WEEK,
        DAY
    }

    void setCalendarState(int state);

    void init(Bundle savedInstanceState);

    /**
     * EditScheduleBiz calls this after a save or a delete so the calendar reloads its content.
     */
    void loadFragmentData();

    void onClickDatePicked(String dateStr);

    void changeState();

    void changeMonthToWeek();

    void setPicker(LocalDate selectDate);

    void setIsGoDay(boolean isGoDay);

    LocalDateTime getDataTime();

    /**
     * Marked to run on a WORK background thread.
     */
    @Background(BackgroundType.WORK)
    void findAllEventSchedule(String sEd);

    void change(LocalDate time, State currState);

    LocalDate getCurrentData();
}
