/*
 * Bundles a type tag, an int toggle, start and end dates as day and full strings, millis and a
 * Calendar.
 */
package com.elralix.kemai.view.calendar.event;

import java.util.Calendar;

public class HomeScheduleEvent {
    public String type;
    public int toggle;
    public String startDateByDay;
    public String startDate;
    public String endDateByDay;
    public String endDate;
    public long dateMillis;
    public Calendar calendar;
}
