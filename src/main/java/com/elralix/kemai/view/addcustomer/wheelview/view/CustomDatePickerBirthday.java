/*
 * Uses its own static isGongli, which hides the base class's field, and overrides gongli() so all
 * of the base logic follows it. yearShift() moves the Gregorian year index up by one.
 */
package com.elralix.kemai.view.addcustomer.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elralix.kemai.common.utils.CalendarUtil;

/**
 * 生日用的年月日滚轮，历法由自己的 isGongli（0 公历，1 农历）定。
 * 公历时年份滚轮选所给年份的下一年（调用方先减了一年；不填年份时给今年，落在 "--" 上）。
 */
public class CustomDatePickerBirthday extends CustomDatePicker {
    /*
     * 是否公历 静态变量：0 公历，1 农历
     */
    public static int isGongli = 0;

    public CustomDatePickerBirthday(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int gongli() {
        return isGongli;
    }

    @Override
    protected int yearShift() {
        return isGongli == 0 ? 1 : 0;
    }

    /** 公历 "1990-05-06"；农历 "1990年闰四月初六" */
    public String getDateString() {
        // In lunar mode m may be negative for a leap month; Math.abs picks the month name and the
        // sign adds "闰".
        int m = selectedMonth(), d = selectedDay();
        if (isGongli == 0) {
            return selectedYear() + "-" + CalendarUtil.monthStr(m) + "-" + CalendarUtil.dayStr(d);
        }
        return selectedYear() + "年" + (m < 0 ? "闰" : "") + CalendarUtil.monthOfAlmanac[Math.abs(m) - 1] + CalendarUtil.daysOfAlmanac[d - 1];
    }
}
