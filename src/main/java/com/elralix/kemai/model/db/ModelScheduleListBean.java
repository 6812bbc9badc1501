/*
 * Holds one schedule list row as plain public fields. The kind of row is given by scheduleType,
 * whose codes are the constants at the end. Birthday, holiday and contact details sit next to the
 * general event fields, and nothing here clears the fields that a given type does not use.
 */
package com.elralix.kemai.model.db;

import org.joda.time.LocalDate;

/**
 * @file ModelScheduleListBean.java
 * @brief 日程
 */
public class ModelScheduleListBean {

    public String uuid;
    public long id;
    public int scheduleType ;
    public int stayInContactClientCount ;
    public String stayInContactClientNameList ;
    /**
     * A Joda LocalDate holds only a date, with no time and no zone, while startTime and endTime
     * stay Strings.
     */
    public LocalDate localDate ;
    public int calendarType ;
    public String endTime ;
    public String startTime ;
    public String clientId ;
    public String scheduleTitle ;
    public int state ;
    public boolean isAllDay ;
    public int remindTime ; //提前提醒
    public String clientHead  ;
    public String clientName ;
    public boolean isReadAlert ;
    public String address ;
    public boolean isComplete ;

    /**
     * The year, month and day ints and birthdayDate are set separately, and nothing keeps them in
     * step.
     */
    public int birthdayYear ;
    public int birthdayMonth ;
    public int birthdayDay ;
    public String birthdayDate ;

    public String holidayName ;

    public String section ;

    /**
     * The codes run from 0 to 5, but nothing here limits scheduleType to these six values.
     */
    public static final int SCHEDULE_TYPE_ADD = 0 ;
    public static final int SCHEDULE_TYPE_CREATE = 1 ;
    public static final int SCHEDULE_TYPE_BIRTHDAY = 2 ;
    public static final int SCHEDULE_TYPE_HOLIDY = 3 ;
    public static final int SCHEDULE_TYPE_CONTACT = 4 ;
    public static final int SCHEDULE_TYPE_HEADER = 5 ;

}
