/*
 * Formats and parses times with a new SimpleDateFormat for each call, in the default locale and
 * time zone, and builds relative labels for lists and chats. Parse failures become null, and the
 * millisecond helpers turn that null into 0; several public methods are thin aliases of one
 * another.
 */
package com.elralix.kemai.common.utils;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的格式化与解析（数据库、接口里的时间为 FORMAT_LONG 文本）
 */
public class TimeUtils {

    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    /**
     * Same pattern as FORMAT_LONG.
     */
    public static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    /** 日程的开始/结束时间，如 "2016年03月05日 周六 09:30" */
    public static final String FORMAT_YMDEHM = "yyyy年MM月dd日 E HH:mm";
    /**
     * The trailing space lets "HH:mm" be appended directly; parsing trims it off.
     */
    private static final String FORMAT_YMDE = "yyyy年MM月dd日 E ";
    /** 以周一为一周第一天，下标为 Joda 的 dayOfWeek - 1 */
    public static final String[] dayOfWeeksFirstOne = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String format(String pattern, Date date) {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the E field follows the default locale.
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            // Callers rely on this null: calendar passes it through, and getDeclarTimeStampTime
            // maps it to 0.
            return null;
        }
    }

    private static Calendar calendar(Date date) {
        if (date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /** 当前时间，FORMAT_LONG */
    public static String getCurrentTime() {
        return format(FORMAT_LONG, new Date());
    }

    public static String getCurrentTime(long millis) {
        return format(FORMAT_LONG, new Date(millis));
    }

    /** FORMAT_LONG 文本 -> 毫秒 */
    public static long getCurrentTime(String time) {
        // Null or unparsable text gives 0, not an exception.
        return getDeclarTimeStampTime(time);
    }

    /** FORMAT_LONG 文本 -> Date，解析不了为 null */
    public static Date getCurrentDate(String time) {
        // A null time skips the parser and returns null.
        return time == null ? null : parse(FORMAT_LONG, time);
    }

    public static Date getCurrentDate(long millis) {
        return new Date(millis);
    }

    public static Date getDeclarTimeStamp(String time) {
        return getCurrentDate(time);
    }

    public static Date getDeclarTimeStamp(long millis) {
        return new Date(millis);
    }

    /** FORMAT_LONG 文本 -> 毫秒，解析不了为 0 */
    public static long getDeclarTimeStampTime(String time) {
        Date date = getCurrentDate(time);
        return date == null ? 0 : date.getTime();
    }

    /** FORMAT_YMDEHM 文本 -> Calendar */
    public static Calendar getCalendar(String time) {
        return calendar(parse(FORMAT_YMDEHM, time));
    }

    /** "yyyy年MM月dd日 E" 文本 -> Calendar（当天零点） */
    public static Calendar getCalendarForDay(String day) {
        // Both the pattern and the input are trimmed, so a trailing space on either side does not
        // matter; a null day throws.
        return calendar(parse(FORMAT_YMDE.trim(), day.trim()));
    }

    public static String getDateForYMDEHM(long millis) {
        return format(FORMAT_YMDEHM, new Date(millis));
    }

    /** "yyyy年MM月dd日 E "，后面可直接接 "HH:mm" */
    public static String getDateForYMDE(long millis) {
        return format(FORMAT_YMDE, new Date(millis));
    }

    public static String getDateForYMDEByDate(Date date) {
        return format(FORMAT_YMDE, date);
    }

    public static String getDateForHourByDate(Date date) {
        return format("HH", date);
    }

    public static String getDateForMinsByDate(Date date) {
        return format("mm", date);
    }

    public static String getDataHour(long millis) {
        return format("HH:mm", new Date(millis));
    }

    public static String getDataMonthDay(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    public static String getDataMonthDayC(long millis) {
        return format("yyyy年MM月dd日", new Date(millis));
    }

    public static String getHM(Date date) {
        return format("HH:mm", date);
    }

    public static String getMD(Date date) {
        return format("MM月dd日", date);
    }

    public static String getMDHM(Date date) {
        return format("MM月dd日 HH:mm", date);
    }

    public static String getYMD(Date date) {
        return format("yyyy年MM月dd日", date);
    }

    /** "2016年3月5日" -> LocalDate */
    public static LocalDate getYMD(String ymd) {
        // Single M and d also accept two digits, so "2016年03月05日" parses too; bad text makes Joda
        // throw IllegalArgumentException.
        return DateTimeFormat.forPattern("yyyy年M月d日").parseLocalDate(ymd.trim());
    }

    public static String getYMDHM(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String getYMDHMS(Date date) {
        return format(FORMAT_YMDHMS, date);
    }

    /** 一个月前的此刻 */
    public static Date getLastMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day, so going back from the 31st into a 30-day month lands on
        // the 30th.
        c.add(Calendar.MONTH, -1);
        return c.getTime();
    }

    /** 七天前的此刻 */
    public static Date getLastSeventDay() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        return c.getTime();
    }

    /**
     * 列表里的时间：1 分钟内 "刚刚"，1 小时内 "N分钟前"，今天 "HH:mm"，昨天 "昨天 HH:mm"，
     * 今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd"
     */
    public static String convertTime(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // Future times (diff < 0) skip both buckets; e.g. diff 150000 ms gives 150000 / 60000 = 2,
        // shown as "2分钟前".
        if (diff >= 0 && diff < 60 * 1000L) return "刚刚";
        if (diff >= 0 && diff < 60 * 60 * 1000L) return diff / 60000 + "分钟前";
        Calendar today = Calendar.getInstance();
        Calendar time = calendar(new Date(millis));
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Within one year, the day-of-year difference decides; across a year boundary, only the
        // last day of the prior year counts as yesterday, and anything else gets Integer.MAX_VALUE
        // so it falls through to the year checks.
        int days = today.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                ? today.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)
                : yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                        && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR) ? 1 : Integer.MAX_VALUE;
        if (days == 0) return format("HH:mm", time.getTime());
        if (days == 1) return "昨天 " + format("HH:mm", time.getTime());
        // A future day in the same year gives a negative difference and lands here.
        if (today.get(Calendar.YEAR) == time.get(Calendar.YEAR)) return format("MM-dd HH:mm", time.getTime());
        return format("yyyy-MM-dd", time.getTime());
    }

    /** 聊天里的时间；abbreviate 时今天以外只显示日期 */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        String full = convertTime(millis);
        // Cuts at the first space, so "昨天 09:30" gives "昨天" and "03-05 09:30" gives "03-05";
        // labels without a space stay whole.
        return abbreviate && full.contains(" ") ? full.substring(0, full.indexOf(' ')) : full;
    }
}
