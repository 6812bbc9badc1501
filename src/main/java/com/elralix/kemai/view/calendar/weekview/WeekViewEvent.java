/*
 * Holds one schedule block for the week and day calendar views: its time range, title, linked
 * client, display colors and the columns it spans. It is a plain mutable bean with no constructor
 * arguments and no checks. Nothing ties the end time to the start time, keeps endIndex at or above
 * startIndex, or checks scheduleType against the listed values. Each field is filled through its
 * setter, and its getter returns the same value unchanged. The start and end Calendar objects are
 * kept as passed in, so later changes to those objects by the caller show up in the event.
 */
package com.elralix.kemai.view.calendar.weekview;

import java.util.Calendar;

/**
 * 周视图/日视图上的一个日程块: 起止时间、标题、颜色, 以及它落在的列(星期几)。
 * scheduleType: 1 自建日程, 2 生日, 3 节日, 4 联络提醒。
 */
public class WeekViewEvent {

    private long id;
    private String UUID;
    private int scheduleType;
    /**
     * Stored by reference, like endTime; callers that reuse one Calendar for several events make
     * them share a start time.
     */
    private Calendar startTime;
    private Calendar endTime;
    private String name;
    /**
     * Kept next to clientName, so a block can show the client without another lookup.
     */
    private long clientId;
    private String clientName;
    private int contactClientCount;
    /**
     * The setter is named setIsAllDayEvent while the getter is isAllDayEvent, so code that finds
     * bean properties by name will not pair them.
     */
    private boolean isAllDayEvent;
    private int startIndex;            //起始列
    private int endIndex;              //结束列
    private int color;                 //背景色
    private int sideLineColor;         //左边线颜色
    private int mHeadLineColor;        //顶线颜色
    private int mTextColor;            //文字颜色

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUUID() { return UUID; }

    public void setUUID(String UUID) { this.UUID = UUID; }

    public int getScheduleType() { return scheduleType; }

    public void setScheduleType(int scheduleType) { this.scheduleType = scheduleType; }

    public Calendar getStartTime() { return startTime; }

    public void setStartTime(Calendar startTime) { this.startTime = startTime; }

    public Calendar getEndTime() { return endTime; }

    public void setEndTime(Calendar endTime) { this.endTime = endTime; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public long getClientId() { return clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public String getClientName() { return clientName; }

    public void setClientName(String clientName) { this.clientName = clientName; }

    public int getContactClientCount() { return contactClientCount; }

    public void setContactClientCount(int contactClientCount) { this.contactClientCount = contactClientCount; }

    public boolean isAllDayEvent() { return isAllDayEvent; }

    public void setIsAllDayEvent(boolean isAllDayEvent) { this.isAllDayEvent = isAllDayEvent; }

    public int getStartIndex() { return startIndex; }

    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }

    public int getEndIndex() { return endIndex; }

    public void setEndIndex(int endIndex) { this.endIndex = endIndex; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getSideLineColor() { return sideLineColor; }

    public void setSideLineColor(int sideLineColor) { this.sideLineColor = sideLineColor; }

    /**
     * These accessors keep the field's m prefix, so callers must use getmHeadLineColor and
     * setmHeadLineColor, and likewise for mTextColor.
     */
    public int getmHeadLineColor() { return mHeadLineColor; }

    public void setmHeadLineColor(int mHeadLineColor) { this.mHeadLineColor = mHeadLineColor; }

    public int getmTextColor() { return mTextColor; }

    public void setmTextColor(int mTextColor) { this.mTextColor = mTextColor; }
}
