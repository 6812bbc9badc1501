/*
 * Carries the same fields as NewSchduleEvent except the id string.
 */
package com.elralix.kemai.view.calendar.event;

public class NewScheduleWithDateEvent {
    /**
     * 当前点击的日期
     **/
    public String currentDate;
    public int hour;
    public int mins;
    //时间胶囊
    public String startDateHour;
    public String startDateMins;
}
