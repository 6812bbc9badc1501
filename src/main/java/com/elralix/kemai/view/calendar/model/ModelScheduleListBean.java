/*
 * Holds one schedule-list row in public fields with no behavior. scheduleType, one of the
 * SCHEDULE_TYPE constants, decides which field groups matter, such as holidayName or the birthday
 * fields.
 */
package com.elralix.kemai.view.calendar.model;

import org.joda.time.LocalDate;

public class ModelScheduleListBean {
    /**
     * The seven type codes run consecutively from 0 to 6, so any other value matches none of them.
     */
    public static final int SCHEDULE_TYPE_ADD = 0;//添加
    public static final int SCHEDULE_TYPE_CREATE = 1;//创建的日程
    public static final int SCHEDULE_TYPE_BIRTHDAY = 2;//生日
    public static final int SCHEDULE_TYPE_HOLIDY = 3;//节假日
    public static final int SCHEDULE_TYPE_CONTACT = 4;//联系人信息
    public static final int SCHEDULE_TYPE_HEADER = 5;//日期
    public static final int SCHEDULE_TYPE_NEW = 6;// 新加的

    public LocalDate localDate;
    public int scheduleType;
    public boolean isReadAlert;//是否已阅读
    public String section;//是否是第一个日程

    public long id;
    public String clientName;
    public long clientId;
    public String clientHead;
    public String address;
    public String startTime;
    public String endTime;
    public String scheduleTitle;
    public boolean isAllDay;
    public int state;//日程状态0:  1:已经完成 2:过期 3:进行中
    public boolean isComplete;//拖动完成状态
    public String remindTime;//联系提醒时间

    public int repeatType;//0不重复 1每天 2每周 3每月 4仅工作日 5自定义
    public int stayInContactClientCount;
    public String stayInContactClientNameList;

    public String holidayName;

    public int birthdayType;//1 阳历, 2 阴历, 3润月
    public String birthdayDate;//时间格式化后的date
    /**
     * birthdayYear, birthdayMonth and birthdayDay keep the raw parts beside the formatted
     * birthdayDate.
     */
    public int birthdayYear;
    public int birthdayMonth;
    public int birthdayDay;
}
