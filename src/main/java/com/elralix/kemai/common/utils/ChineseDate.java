/*
 * Maps a 1-based lunar month or day to its name by indexing CalendarUtil's arrays at the value
 * minus one.
 */
package com.elralix.kemai.common.utils;

/**
 * 农历月、日的名称
 */
public class ChineseDate {

    /** 1 -> "正月" */
    public static String getChineseMonth(int month) {
        return CalendarUtil.monthOfAlmanac[month - 1];
    }

    /** 1 -> "初一" */
    public static String getChinaDate(int day) {
        return CalendarUtil.daysOfAlmanac[day - 1];
    }
}
