/*
 * Contract for the reminder-list logic, implemented by ScheduleRemindBiz. These methods are
 * flagged for background execution: loading (first page or refresh, then more), marking,
 * refreshing the time and marking reminders read. The handler start, stop and destroy methods,
 * deletion completion and page refresh carry no background annotation.
 */
package com.elralix.kemai.view.calendar;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ScheduleRemindBiz.class)
public interface IScheduleRemindBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void getSchedule(boolean isRefresh);

    @Background(BackgroundType.WORK)
    void getScheduleMore();

    @Background(BackgroundType.SINGLEWORK)
    void updateRemindRead();

    void startHandler();

    void stopHandler();

    void destoryHandler();

    @Background(BackgroundType.WORK)
    void onMark(long id, int isMark);

    void onDeleComplete(long schduleId);

    @Background(BackgroundType.WORK)
    void refreshTime();

    void refreshReminderPage();
}
