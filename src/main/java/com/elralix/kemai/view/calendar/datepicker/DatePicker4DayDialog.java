/*
 * Extends the year, month and day picker with hour and minute wheels, appended after the parent's
 * wheels. On confirm it takes the parent's picked date, overwrites hour and minute, zeroes the
 * seconds and reports through its own listener.
 */
package com.elralix.kemai.view.calendar.datepicker;

import android.content.Context;
import android.os.Bundle;

import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;

import java.util.Calendar;

/**
 * 年、月、日加时、分的滚轮对话框（非全天日程）；确定时把所选时刻和 type 交给监听器。
 */
public class DatePicker4DayDialog extends DatePicker4YearDialog {

    private AbstractWheel hour, minute;
    /**
     * Separate from the parent's listener. Because finish is overridden, a listener registered
     * through the parent's addDateListener overload is never called here.
     */
    private onDateListener listener;

    public DatePicker4DayDialog(Context context, Calendar calendar, String title, int type) {
        super(context, calendar, title, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first because it creates the wheels container that addWheel adds
        // to. Items start at 0, so the index equals the hour or minute.
        hour = addWheel(0, 23, "时", openDate.get(Calendar.HOUR_OF_DAY));
        minute = addWheel(0, 59, "分", openDate.get(Calendar.MINUTE));
    }

    @Override
    protected void finish() {
        Calendar date = picked();
        date.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        date.set(Calendar.MINUTE, minute.getCurrentItem());
        // Milliseconds keep the opening date's value, because only seconds are reset.
        date.set(Calendar.SECOND, 0);
        if (listener != null) listener.dateFinishDay(date, type);
    }

    public void addDateListener(onDateListener listener) {
        this.listener = listener;
    }

    public interface onDateListener {
        void dateFinishDay(Calendar date, int type);
    }
}
