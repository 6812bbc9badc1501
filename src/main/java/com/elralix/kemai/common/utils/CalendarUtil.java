/*
 * Conversions between Gregorian and Chinese lunar dates. The actual calculation is delegated to
 * LunarCalendar, whose result array is read as year, month, day and a leap flag at index 3. An
 * instance holds one Gregorian date, today by default, and derives lunar fields from it only when
 * computeChineseFields is called. The static helpers map lunar month and day names to numbers
 * using the two name tables, and format lunar-to-solar conversions.
 */
package com.elralix.kemai.common.utils;

import java.util.Calendar;

/**
 * 公历与农历互转：月、日的农历名称，农历名称与数字的换算（计算交给 LunarCalendar）
 */
public class CalendarUtil {

    /**
     * Twelve names indexed by lunar month minus 1; leap months reuse the same name with a prefix.
     */
    public static final String[] monthOfAlmanac = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Thirty names indexed by lunar day minus 1.
     */
    public static final String[] daysOfAlmanac = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private int gregorianYear, gregorianMonth, gregorianDate;
    /**
     * All zero until computeChineseFields runs, so the getters below read 0 before that call.
     */
    private int chineseYear, chineseMonth, chineseDate;

    /** 默认为今天 */
    public CalendarUtil() {
        Calendar c = Calendar.getInstance();
        gregorianYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to store months as 1 to 12.
        gregorianMonth = c.get(Calendar.MONTH) + 1;
        gregorianDate = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setGregorianYear(int year) { gregorianYear = year; }

    public void setGregorianMonth(int month) { gregorianMonth = month; }

    public void setGregorianDate(int date) { gregorianDate = date; }

    /** 由公历年月日算出农历年月日 */
    public void computeChineseFields() {
        int[] lunar = new LunarCalendar().solarToLunar(gregorianYear, gregorianMonth, gregorianDate);
        chineseYear = lunar[0];
        chineseMonth = lunar[1];
        chineseDate = lunar[2];
    }

    public int getChineseYear() { return chineseYear; }

    /** 农历月 1-12（闰月同本月） */
    public int getChineseMonth() { return chineseMonth; }

    public int getChineseDate() { return chineseDate; }

    /** 公历日期对应的农历月名，如 "正月"、"闰四月" */
    public String getChineseMonth(int y, int m, int d) {
        int[] lunar = new LunarCalendar().solarToLunar(y, m, d);
        // A leap flag of 1 adds the "闰" prefix; the month number picks the table entry, e.g. month
        // 4 gives index 3.
        return (lunar[3] == 1 ? "闰" : "") + monthOfAlmanac[lunar[1] - 1];
    }

    /** 公历日期对应的农历日名，如 "初一" */
    public String getChineseDay(int y, int m, int d) {
        return daysOfAlmanac[new LunarCalendar().solarToLunar(y, m, d)[2] - 1];
    }

    /** "1990年" / "1990" -> "1990" */
    public static String getYangliYear(String chineseYear) {
        // Removes every non-digit character, so "1990年" gives "1990".
        return chineseYear.replaceAll("[^0-9]", "");
    }

    /** "正月" / "闰四月" -> "1" / "4" */
    public static String getYangliMonth(String chineseMonth) {
        // The leap prefix is stripped before the lookup; a name not in the table gives index -1
        // and so the string "0". Example: "冬月" is index 10 and gives "11".
        return String.valueOf(indexOf(monthOfAlmanac, chineseMonth.replace("闰", "").trim()) + 1);
    }

    /** "初三" -> "3" */
    public static String getYangliDay(String chineseDay) {
        // Example: "十五" is index 14 and gives "15"; an unknown name gives "0".
        return String.valueOf(indexOf(daysOfAlmanac, chineseDay.trim()) + 1);
    }

    /** 农历 "yyyy-M-d" -> 公历 "yyyy-MM-dd" */
    public static String lunarTosolar(String lunarDate) {
        // Expects three dash-separated integers; spaces around each part are trimmed before
        // parsing.
        String[] parts = lunarDate.split("-");
        int[] solar = new LunarCalendar().lunarToSolar(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()), false);
        // Month and day are zero-padded, the year is not: a result of year 2020, month 3, day 5
        // gives "2020-03-05".
        return solar[0] + "-" + monthStr(solar[1]) + "-" + dayStr(solar[2]);
    }

    /**
     * Pads single digits only: 3 gives "03", 12 gives "12".
     */
    public static String monthStr(int month) { return month < 10 ? "0" + month : String.valueOf(month); }

    public static String dayStr(int day) { return day < 10 ? "0" + day : String.valueOf(day); }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) return i;
        }
        // Returns -1 when the name is absent; callers add 1, giving 0.
        return -1;
    }
}
