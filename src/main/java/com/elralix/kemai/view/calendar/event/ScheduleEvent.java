/*
 * Carries the same public fields as HomeScheduleEvent, while the nested class carries a single
 * ModelSchedule.
 */
package com.elralix.kemai.view.calendar.event;

import com.elralix.kemai.model.db.ModelSchedule;

import java.util.Calendar;

public class ScheduleEvent {
    public String type;
    public int toggle;
    public String startDateByDay;
    public String startDate;
    public String endDateByDay;
    public String endDate;
    public long dateMillis;
    public Calendar calendar;

    /**
     * It is static, so it is created without an outer ScheduleEvent.
     */
    public static class NoteScheduleEvent {
        public ModelSchedule schedule;
    }
}
