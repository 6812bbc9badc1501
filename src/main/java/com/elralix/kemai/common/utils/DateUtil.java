/*
 * Inherits CalendarUtil's helpers and adds a date check: text is valid when Joda's LocalDate.parse
 * accepts it, and its IllegalArgumentException means invalid.
 */
package com.elralix.kemai.common.utils;

import org.joda.time.LocalDate;

/**
 * 日期工具：农历换算同 CalendarUtil，另加日期校验
 */
public class DateUtil extends CalendarUtil {

    /** "yyyy-MM-dd" 是否为存在的日期 */
    public static boolean isValidDate(String date) {
        try {
            LocalDate.parse(date);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
