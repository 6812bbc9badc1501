/*
 * Carries a clicked date string, an hour and minute, start hour/minute strings and an id.
 */
package com.elralix.kemai.view.calendar.event;

public class NewSchduleEvent {
    /**当前点击的日期**/
    public String currentDate;
    public int hour;
    public int mins;
    //时间胶囊
    public String startDateHour;
    public String startDateMins;
    public String id;
}
