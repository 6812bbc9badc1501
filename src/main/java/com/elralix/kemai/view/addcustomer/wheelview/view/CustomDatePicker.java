/*
 * Shows three wheels for year, month and day and keeps them consistent: a year change rebuilds the
 * month list, a year or month change rebuilds the day list, and every change reports the date. The
 * months list is the shared state that maps the month wheel's index to a month number, with
 * negative numbers for lunar leap months. setDate must be called first to fill the wheels; until
 * months has entries, doListener reports nothing. Subclasses steer the calendar and the year index
 * through gongli() and yearShift().
 */
package com.elralix.kemai.view.addcustomer.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.LunarCalendar;
import com.elralix.kemai.view.addcustomer.event.ChineseDayEvent;
import com.elralix.kemai.view.addcustomer.event.ChineseMonthEvent;
import com.elralix.kemai.view.addcustomer.event.ChineseYearEvent;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.ArrayWheelAdapter;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import j2w.team.J2WHelper;

/**
 * 年、月、日三个滚轮。isGongli 为 0 时按公历，为 1 时按农历（含闰月）。
 * 年份从 1901 到明年，明年一项显示为 "--"（不填年份）。每次滚轮变动把所选日期（农历折成公历）交给 ChangingListener，
 * 农历时还发出所选农历年、月、日的文字（ChineseYearEvent 等）。
 */
public class CustomDatePicker extends LinearLayout {
    /*
     * 是否公历 静态变量：0 公历，1 农历
     */
    public static int isGongli = 0;
    private static final int MIN_YEAR = 1901;
    private final int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
    private final AbstractWheel year, month, day;
    private final LunarCalendar lunarCalendar = new LunarCalendar();
    /** 所选年的各月：月份号，闰月为负 */
    private final List<Integer> months = new ArrayList<>();
    private ChangingListener listener;
    private Calendar now_date;

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        year = addWheel();
        month = addWheel();
        day = addWheel();
        // Order matters: months are rebuilt before days because fillDays reads the selected month,
        // and days before reporting so the reported day fits the month.
        OnWheelChangedListener changed = (wheel, oldValue, newValue) -> {
            if (wheel == year) fillMonths(monthNumber());
            if (wheel != day) fillDays();
            doListener();
        };
        year.addChangingListener(changed);
        month.addChangingListener(changed);
        day.addChangingListener(changed);
    }

    private AbstractWheel addWheel() {
        AbstractWheel wheel = new AbstractWheel(getContext());
        // A tap on an item selects it; AbstractWheel itself only reports the tapped index.
        wheel.addClickingListener((w, index) -> w.setCurrentItem(index));
        // Width 0 with weight 1 gives the three wheels equal widths.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 当前的历法：0 公历，1 农历 */
    protected int gongli() {
        return isGongli;
    }

    /** 年份滚轮比所给年份多选的年数 */
    protected int yearShift() {
        return 0;
    }

    /**
     * 按当前历法读 c 的年、月、日（农历时即农历的年月日）选中
     */
    public void setDate(Calendar c) {
        String[] years = new String[maxYear - MIN_YEAR + 1];
        for (int i = 0; i < years.length; i++) years[i] = MIN_YEAR + i + "年";
        years[years.length - 1] = "--";
        year.setViewAdapter(adapter(years));
        // The index is the year minus 1901 plus the shift, so 1990 with no shift selects item 89;
        // setCurrentItem clamps it into the list.
        year.setCurrentItem(c.get(Calendar.YEAR) - MIN_YEAR + yearShift());
        // The year change above may already have rebuilt months and days for the old month, but
        // only if the index changed; this explicit call makes the result the same either way.
        fillMonths(c.get(Calendar.MONTH) + 1);
        fillDays();
        // The day index is zero-based, so the 6th is item 5.
        day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        doListener();
    }

    /** 填所选年的月份并选中 monthNumber 月 */
    private void fillMonths(int monthNumber) {
        int y = selectedYear();
        months.clear();
        for (int m = 1; m <= 12; m++) {
            months.add(m);
            if (gongli() == 1) {
                // A month counts as having a leap month when its first day, converted as a leap
                // month to solar and back, comes out as a leap month with the same number. In that
                // case -m is listed right after m.
                int[] s = lunarCalendar.lunarToSolar(y, m, 1, true);
                int[] l = lunarCalendar.solarToLunar(s[0], s[1], s[2]);
                if (l[3] == 1 && l[1] == m) months.add(-m);
            }
        }
        String[] names = new String[months.size()];
        for (int i = 0; i < names.length; i++) {
            int m = months.get(i);
            names[i] = gongli() == 1 ? (m < 0 ? "闰" : "") + CalendarUtil.monthOfAlmanac[Math.abs(m) - 1] : m + "月";
        }
        month.setViewAdapter(adapter(names));
        // The plain month number is looked up, so a leap month picked before a year change lands
        // on its ordinary month; Math.max turns indexOf's -1 into the first item.
        month.setCurrentItem(Math.max(0, months.indexOf(monthNumber)));
    }

    /** 填所选年月的日子，所选日超出时取月末 */
    private void fillDays() {
        int y = selectedYear(), m = selectedMonth(), sum;
        if (gongli() == 1) {
            int[] s = lunarCalendar.lunarToSolar(y, Math.abs(m), 30, m < 0);
            // Lunar months have 29 or 30 days: day 30 is converted to solar and back, and the
            // month has 30 days only if it comes back as day 30.
            sum = lunarCalendar.solarToLunar(s[0], s[1], s[2])[2] == 30 ? 30 : 29;
        } else {
            Calendar c = Calendar.getInstance();
            c.set(y, m - 1, 1);
            // For example, February of a leap year gives 29.
            sum = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        String[] names = new String[sum];
        for (int i = 0; i < sum; i++) names[i] = gongli() == 1 ? CalendarUtil.daysOfAlmanac[i] : i + 1 + "日";
        // Setting a shorter adapter clamps the day wheel's index to the last day inside
        // AbstractWheel.setViewAdapter, without a change callback.
        day.setViewAdapter(adapter(names));
    }

    private ArrayWheelAdapter<String> adapter(String[] items) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), items);
        adapter.setTextColor(getResources().getColor(R.color.add_font_color));
        return adapter;
    }

    private int monthNumber() {
        return Math.abs(selectedMonth());
    }

    protected int selectedYear() {
        return MIN_YEAR + year.getCurrentItem();
    }

    /** 所选月份号，农历闰月为负 */
    protected int selectedMonth() {
        // Falls back to month 1 before any months are filled, and clamps the wheel index to the
        // list.
        return months.isEmpty() ? 1 : months.get(Math.min(month.getCurrentItem(), months.size() - 1));
    }

    protected int selectedDay() {
        return day.getCurrentItem() + 1;
    }

    /** 所选日期；农历时为对应的公历日期 */
    public Calendar getDate() {
        int y = selectedYear(), m = selectedMonth(), d = selectedDay();
        // getInstance keeps the current time of day; only year, month and day are set, with the
        // month made zero-based.
        Calendar c = Calendar.getInstance();
        if (gongli() == 1) {
            // The sign of m carries the leap flag into the conversion.
            int[] s = lunarCalendar.lunarToSolar(y, Math.abs(m), d, m < 0);
            c.set(s[0], s[1] - 1, s[2]);
        } else {
            c.set(y, m - 1, d);
        }
        return c;
    }

    /** 监听器的触发；农历时另把所选农历年、月、日的文字发给新建/编辑客户页 */
    private void doListener() {
        // Nothing is reported before setDate has filled any months.
        if (months.isEmpty()) return;
        if (listener != null) listener.onChange(getDate());
        if (gongli() == 1) {
            int m = selectedMonth();
            ChineseYearEvent yearEvent = new ChineseYearEvent();
            yearEvent.chineseYear = selectedYear() + "年";
            ChineseMonthEvent monthEvent = new ChineseMonthEvent();
            monthEvent.chineseMonth = (m < 0 ? "闰" : "") + CalendarUtil.monthOfAlmanac[Math.abs(m) - 1];
            ChineseDayEvent dayEvent = new ChineseDayEvent();
            dayEvent.chineseDay = CalendarUtil.daysOfAlmanac[selectedDay() - 1];
            // Posted as three separate events, each carrying its own text.
            J2WHelper.eventPost(yearEvent);
            J2WHelper.eventPost(monthEvent);
            J2WHelper.eventPost(dayEvent);
        }
    }

    public void setNowData(Calendar c) {
        now_date = c;
    }

    public void addChangingListener(ChangingListener listener) {
        this.listener = listener;
    }

    public interface ChangingListener {
        void onChange(Calendar cal);
    }
}
