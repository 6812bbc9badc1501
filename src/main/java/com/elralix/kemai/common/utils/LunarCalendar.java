/*
 * Converts Gregorian dates to lunar dates and back through ICU's ChineseCalendar, with both
 * calendars fixed to UTC so that one millisecond instant names the same day in each.
 */
package com.elralix.kemai.common.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

/**
 * 农历与公历互转（基于系统的 ICU 农历）
 */
public class LunarCalendar {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /** 农历纪年与公历纪年之差 */
    private static final int EPOCH_OFFSET = 2637;

    /** 公历 -> {农历年, 月, 日, 是否闰月(1/0)} */
    public int[] solarToLunar(int year, int month, int day) {
        GregorianCalendar g = new GregorianCalendar(UTC);
        // clear() drops the current time of day, so the instant is midnight of the given date.
        g.clear();
        g.set(year, month - 1, day);
        ChineseCalendar c = new ChineseCalendar(UTC);
        c.setTimeInMillis(g.getTimeInMillis());
        // ICU months are 0-based, hence the plus one; IS_LEAP_MONTH is returned as 1 or 0.
        return new int[]{c.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET, c.get(ChineseCalendar.MONTH) + 1,
                c.get(ChineseCalendar.DAY_OF_MONTH), c.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** 农历 -> {公历年, 月, 日}；该月没有的日子（如小月三十）取月末 */
    public int[] lunarToSolar(int year, int month, int day, boolean leapMonth) {
        ChineseCalendar c = new ChineseCalendar(UTC);
        c.clear();
        c.set(ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
        c.set(ChineseCalendar.MONTH, month - 1);
        c.set(ChineseCalendar.IS_LEAP_MONTH, leapMonth ? 1 : 0);
        c.set(ChineseCalendar.DAY_OF_MONTH, 1);
        // Setting day 1 first makes getActualMaximum measure the requested month, so day 30 in a
        // 29-day month becomes 29.
        c.set(ChineseCalendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
        GregorianCalendar g = new GregorianCalendar(UTC);
        g.setTimeInMillis(c.getTimeInMillis());
        return new int[]{g.get(GregorianCalendar.YEAR), g.get(GregorianCalendar.MONTH) + 1, g.get(GregorianCalendar.DAY_OF_MONTH)};
    }
}
