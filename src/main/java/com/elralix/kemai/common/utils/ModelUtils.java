/*
 * Looks up a festival name for a Gregorian month and day in a fixed table.
 */
package com.elralix.kemai.common.utils;

/**
 * 公历节日
 */
public class ModelUtils {

    private static final String[] FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节", "0501劳动节",
            "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1224平安夜", "1225圣诞节"};

    /** 公历月、日对应的节日名，不是节日时返回 "" */
    public static String getFestivalG(int month, int day) {
        // A match needs monthStr and dayStr to give two digits each; substring(4) then strips the
        // prefix, so "0214情人节" gives "情人节".
        String key = CalendarUtil.monthStr(month) + CalendarUtil.dayStr(day);
        for (String f : FESTIVALS) {
            if (f.startsWith(key)) return f.substring(4);
        }
        return "";
    }
}
