/*
 * Checks the lunar conversions behind lunar birthdays and the calendar's lunar labels, in both
 * directions, and the parsing of lunar month and day names back into numbers. solarToLunar returns
 * year, month, day and a leap flag that is 1 for a leap month. lunarToSolar returns the solar
 * year, month and day.
 */
package com.elralix.kemai.common;

import android.app.Application;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.ChineseDate;
import com.elralix.kemai.common.utils.DateUtil;
import com.elralix.kemai.common.utils.LunarCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 农历生日、日历农历显示所依的换算 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LunarCalendarRulesTest {

    private final LunarCalendar lunar = new LunarCalendar();

    @Test
    public void solarToLunarCountsTheLunarYearFromSpringFestival() {
        // 2024-02-10 是甲辰年正月初一，前一天还是 2023 年腊月三十
        assertArrayEquals(new int[]{2024, 1, 1, 0}, lunar.solarToLunar(2024, 2, 10));
        // Solar 2024-02-09 comes before the new lunar year, so its lunar year is 2023 even though
        // its solar year is 2024.
        assertArrayEquals(new int[]{2023, 12, 30, 0}, lunar.solarToLunar(2024, 2, 9));
        // 2023 年闰二月
        assertArrayEquals(new int[]{2023, 2, 1, 1}, lunar.solarToLunar(2023, 3, 22));
        // The same leap-month date gives its month name with the leap mark and day one's name.
        assertEquals("闰二月", new CalendarUtil().getChineseMonth(2023, 3, 22));
        assertEquals("初一", new CalendarUtil().getChineseDay(2023, 3, 22));
    }

    @Test
    public void lunarToSolarGivesThisYearsBirthday() {
        assertArrayEquals(new int[]{2025, 10, 6}, lunar.lunarToSolar(2025, 8, 15, false));
        // The string form takes an unpadded lunar date and returns a zero-padded solar date.
        assertEquals("2025-10-06", CalendarUtil.lunarTosolar("2025-8-15"));
        // 1990 年腊月有三十；2024 年腊月只有 29 天，三十的生日落在月末（除夕）
        assertArrayEquals(new int[]{1991, 2, 14}, lunar.lunarToSolar(1990, 12, 30, false));
        assertArrayEquals(new int[]{2025, 1, 28}, lunar.lunarToSolar(2024, 12, 30, false));
        // Day 30 and day 29 of that month give the same solar date, 2025-01-28.
        assertArrayEquals(new int[]{2025, 1, 28}, lunar.lunarToSolar(2024, 12, 29, false));
    }

    @Test
    public void lunarNamesTurnBackIntoNumbers() {
        assertEquals("冬月", ChineseDate.getChineseMonth(11));
        assertEquals("廿一", ChineseDate.getChinaDate(21));
        assertEquals("11", DateUtil.getYangliMonth("冬月"));
        // A leap month's name gives the plain month number, without the leap mark.
        assertEquals("4", DateUtil.getYangliMonth("闰四月"));
        assertEquals("21", DateUtil.getYangliDay("廿一"));
        assertEquals("1990", DateUtil.getYangliYear("1990年"));
        // Single-digit months are padded to two digits.
        assertEquals("03", CalendarUtil.monthStr(3));
        assertTrue(DateUtil.isValidDate("2016-02-29"));
        // 2015 is not a leap year, so February 29 is rejected.
        assertFalse(DateUtil.isValidDate("2015-02-29"));
    }
}
