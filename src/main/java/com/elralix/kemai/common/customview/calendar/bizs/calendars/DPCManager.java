/*
 * A lazily created singleton that builds and caches one DPInfo per date, keyed by the yyyy-MM-dd
 * string, for the calendar view to draw. On a cache miss, obtainDPInfo fills the entry from the
 * Gregorian festival table, the lunar day or month from CalendarUtil, whether the date is today or
 * a weekend, and the event set. setEvents and clearDataCache empty the cache so the next draw
 * rebuilds every entry. The cleared flag lets DatePicker.setState skip its change callback once
 * after a full clear.
 */
package com.elralix.kemai.common.customview.calendar.bizs.calendars;

import com.elralix.kemai.common.customview.calendar.entities.DPInfo;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.ModelUtils;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 日历数据：每天的公历、农历（初一显示月名）或节日、今天、周末、有日程的标记；按天缓存
 */
public class DPCManager {

    private static DPCManager sManager;
    private final Map<String, DPInfo> cache = new HashMap<String, DPInfo>();
    private final Set<String> events = new HashSet<String>();
    private final CalendarUtil calendarUtil = new CalendarUtil();
    /** 刚清过全部缓存，紧接着的 DatePicker.setState 只重画 */
    private boolean cleared;

    public static DPCManager getInstance() {
        // Creation is not synchronized, so it relies on every caller using the same thread, such
        // as the UI thread.
        if (sManager == null) sManager = new DPCManager();
        return sManager;
    }

    /** 清空全部缓存（调用者接着 setState 重画小圆点） */
    public void clearDataCache() {
        cache.clear();
        cleared = true;
    }

    /** 是否刚清过全部缓存，问过即清 */
    public boolean takeCleared() {
        boolean was = cleared;
        cleared = false;
        return was;
    }

    /** 清空 date 所在月的缓存 */
    public void clearDateCache(LocalDate date) {
        // A yyyy-MM prefix matches every yyyy-MM-dd key of that month, so only the entries of that
        // month are dropped.
        String month = date.toString("yyyy-MM");
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // key set.
        for (Iterator<String> it = cache.keySet().iterator(); it.hasNext(); ) {
            if (it.next().startsWith(month)) it.remove();
        }
    }

    /** 有日程的日子（yyyy-MM-dd） */
    public void setEvents(List<String> dates) {
        events.clear();
        events.addAll(dates);
        // Cached entries hold the old isSelectEvent, so they are dropped. This path does not set
        // the cleared flag, so a later setState still calls back.
        cache.clear();
    }

    public DPInfo obtainDPInfo(LocalDate date) {
        // LocalDate.toString gives yyyy-MM-dd, the same form as the event strings, so the contains
        // check below matches.
        String time = date.toString();
        DPInfo info = cache.get(time);
        if (info != null) return info;
        info = new DPInfo();
        info.time = time;
        info.gregorianValue = String.valueOf(date.getDayOfMonth());
        String festival = ModelUtils.getFestivalG(date.getMonthOfYear(), date.getDayOfMonth());
        // An empty string from getFestivalG means the date has no festival.
        info.isFestival = festival.length() > 0;
        if (info.isFestival) {
            info.lunarValue = festival;
        } else {
            String day = calendarUtil.getChineseDay(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
            // On the first day of a lunar month, the month name replaces the day name.
            info.lunarValue = "初一".equals(day) ? calendarUtil.getChineseMonth(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()) : day;
        }
        // isToday is fixed when the entry is cached. After midnight, a cached entry keeps the old
        // value until the cache is cleared.
        info.isToday = date.equals(LocalDate.now());
        // In Joda-Time Saturday is 6 and Sunday is 7, so this catches both weekend days.
        info.isWeekend = date.getDayOfWeek() >= DateTimeConstants.SATURDAY;
        info.isSelectEvent = events.contains(time);
        cache.put(time, info);
        return info;
    }
}
