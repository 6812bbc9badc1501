/*
 * Shows a two-wheel year and month picker for work dates. The year wheel runs from 1901 to the
 * current year and ends with a 至今 entry; the month wheel's list depends on the chosen year. The
 * constructor fills every list once, then setDate selects a year and month, picks the month list
 * and calls setDayAdapter. setDayAdapter rebuilds both adapters, clamps the month index and passes
 * getDate to the ChangingListener; the same rule reruns whenever scrolling finishes on either
 * wheel. The static isGongli, reset to 0 by each constructor, switches the adapters to the
 * Chinese-calendar lists when non-zero.
 */
package com.elralix.kemai.view.cooperation.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheelTextAdapter;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.ArrayWheelAdapter;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerForWork extends LinearLayout {
    /*
 * 是否公历 静态变量
 */
    public static int isGongli = 0;
    /**
     * Year wheel; item index i stands for year 1901 + i in getDate, setDate and the scroll
     * listener.
     */
    private WheelVerticalViewForWork year;
    private WheelVerticalViewForWork month;
    private ArrayWheelAdapter yearAdapter;
    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter adapter3;
    // 可供选择的年
    private ArrayList<String> yearlist = new ArrayList<String>();
    // 公历可供选择的月
    private ArrayList<String> monthlist = new ArrayList<String>();
    // 公历可供选择的年Temp
    private ArrayList<String> yearListTemp = new ArrayList<String>();
    // 公历可供选择的月Temp
    private ArrayList<String> monthListTemp = new ArrayList<String>();
    // 今年可供选择的月
    private ArrayList<String> currentMonthList = new ArrayList<String>();
    /**
     * Single "--" entry, offered when the 至今 year entry is selected.
     */
    private ArrayList<String> noMonthList = new ArrayList<String>();
    /**
     * Month list shown while isGongli is 0. After construction it refers to monthlist,
     * currentMonthList or noMonthList itself, chosen by the same year rule in the scroll listener,
     * setDate and checkYear.
     */
    private ArrayList<String> useMonthList = new ArrayList<String>();
    // 农历可供选择的年
    private ArrayList<String> chineseYearList = new ArrayList<String>();
    // 农历可供选择的月
    private ArrayList<String> chineseMonthList = new ArrayList<String>();
    // 农历可供选择的日
    private ArrayList<String> chineseDayList = new ArrayList<String>();
    private int gongLiYear; // 公历年
    private int gongLiMonth; // 公历月
    private int chineseDaySum;
    private Context context;
    private ChangingListener listener;
    private Calendar now_date;
    private Calendar select_date;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Shared instance returned by getDate; each call overwrites its year, month and day, so a
     * caller keeping the reference sees later selections.
     */
    Calendar pickedCalendar = Calendar.getInstance();


    public DatePickerForWork(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isGongli = 0;
        View v = LayoutInflater.from(context).inflate(R.layout.datepicker_for_work, null);
        year = (WheelVerticalViewForWork) v.findViewById(R.id.year);
        month = (WheelVerticalViewForWork) v.findViewById(R.id.month);

        Calendar today = Calendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH);
        currentDay = today.get(Calendar.DAY_OF_MONTH);
        // 填充可供选择的年
        for (int i = 1901; i <= currentYear; i++) {
            int bit = (i - 4) % 12;
            CalendarUtil cu = new CalendarUtil();
            cu.setGregorianYear(i);
            cu.computeChineseFields();

            // For each Gregorian year, the Chinese year from CalendarUtil goes into
            // chineseYearList at the same index as that year's entry in yearlist.
            chineseYearList.add(cu.getChineseYear() + "年");
            yearListTemp.add(i + "");
            yearlist.add(i + "年");
        }
        // Appended after the loop, so with a current year of 2024 it sits at index 124, and
        // getDate reads it as 1901 + 124 = 2025.
        yearlist.add("至今");
        // 填充公历可供选择的月
        for (int i = 1; i <= 12; i++) {
            CalendarUtil cu = new CalendarUtil();
            cu.setGregorianMonth(i);
            cu.computeChineseFields();
            chineseMonthList.add(cu.monthOfAlmanac[cu.getChineseMonth() - 1]);
            monthListTemp.add(i + "");
            monthlist.add(i + "月");
        }
        // 填充今年可供选择的月
        for (int i = 1; i <= currentMonth + 1; i++) {
            // Calendar.MONTH is zero-based, so the bound currentMonth + 1 stops at the current
            // month: in May (MONTH 4) currentMonthList holds 1月 to 5月.
            CalendarUtil cu = new CalendarUtil();
            cu.setGregorianMonth(i);
            cu.computeChineseFields();
            chineseMonthList.add(cu.monthOfAlmanac[cu.getChineseMonth() - 1]);
            monthListTemp.add(i + "");
            currentMonthList.add(i + "月");
        }
        noMonthList.add("--");
        // Selects today with type 1 and builds the adapters before the scroll listeners are
        // attached; no ChangingListener can be set yet, so no callback fires here.
        setDate(Calendar.getInstance(), 1);
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // The 至今 entry gives currentYear + 1, so it falls into the last branch and gets
                // the one-entry "--" list.
                int y = year.getCurrentItem() + 1901;
                if (y == currentYear){
                    useMonthList = currentMonthList;
                } else if (y < currentYear) {
                    useMonthList = monthlist;
                }else{
                    useMonthList = noMonthList;
                }
                setDayAdapter();
            }
        };
        year.addScrollingListener(scrollListener);
        // Because the month wheel is watched too, every finished month scroll rebuilds both
        // adapters and fires the ChangingListener.
        month.addScrollingListener(scrollListener);
        addView(v);
    }

    /**
     * 填充日数据
     */

    private List getDaylist(int num) {
        // Returns num entries 1日 to num日, or an empty list for num of 0 or less; days below 10 get
        // a leading whitespace character.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 1; i <= num; i++) {
            String date = i + "日";
            if (i < 10) {
                date = "	" + i + "日";
            }
            list.add(date);
        }
        return list;
    }

    /**
     * 监听器的触发
     */
    private void doListener() {
        if (listener != null) {
            listener.onChange(getDate());
        }
    }

    /**
     * 重新设置数据
     */
    public void setDayAdapter() {
        // isGongli is static, so a non-zero value set from anywhere switches every picker to
        // chineseYearList and chineseMonthList until the next constructor resets it.
        if (isGongli == 0) {
            yearAdapter = new ArrayWheelAdapter<>(context, yearlist.toArray());
        } else {
            yearAdapter = new ArrayWheelAdapter<>(context, chineseYearList.toArray());
        }
        if (isGongli == 0) {
            monthAdapter = new ArrayWheelAdapter<>(context, useMonthList.toArray());
        } else {
            monthAdapter = new ArrayWheelAdapter<>(context, chineseMonthList.toArray());
        }
        setTextColor(yearAdapter);
        setTextColor(monthAdapter);
        year.setViewAdapter(yearAdapter);
        month.setViewAdapter(monthAdapter);
        year.setCyclic(true);
        month.setCyclic(true);
        // Example: month index 7 (August) with the current year in May leaves 5 entries, so the
        // index drops to 4; with the "--" list it drops to 0.
        int monthCount = isGongli == 0 ? useMonthList.size() : chineseMonthList.size();
        if (month.getCurrentItem() >= monthCount) {
            month.setCurrentItem(monthCount - 1);
        }
        doListener();
    }

    public void setDate(Calendar c, int type) {
        int y = c.get(Calendar.YEAR);
        // Example: for 2020, y_index is 120 and the wheel index 119, which reads back as 1901 +
        // 119 = 2020.
        int y_index = y - 1900;
        // Type 2 moves one year ahead; for the current year that selects 至今 and the "--" month
        // list. Any other type value acts like 1.
        if (type == 2) {
            y_index = y_index + 1;
            y = y + 1;
        }
        year.setCurrentItem(y_index - 1);
        int m = c.get(Calendar.MONTH);
        // The month index is set before the adapter changes. If the new list is shorter,
        // setDayAdapter moves the index back to the last entry.
        month.setCurrentItem(m);
        if (y == currentYear){
            useMonthList = currentMonthList;
        } else if (y < currentYear) {
            useMonthList = monthlist;
        }else{
            useMonthList = noMonthList;
        }
        setDayAdapter();
    }

    public void setTextColor(AbstractWheelTextAdapter data) {
        data.setTextColor(context.getResources().getColor(R.color.add_font_color));
    }

    public void setNowData(Calendar c) {
        now_date = c;
    }

    public Calendar getDate() {
        int tempYear = year.getCurrentItem();
        int y = tempYear + 1901;
        int m = month.getCurrentItem();
        // Day is always 1. A 至今 selection reads as the year after the current one, and with the
        // "--" list month index 0 gives January. Time-of-day fields keep whatever pickedCalendar
        // already held.
        pickedCalendar.set(y, m, 1);
        return pickedCalendar;
    }

    public void addChangingListener(ChangingListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     *  根据年份切换可供选择的月份列表
     * @param year
     *          年
     */
    public void checkYear(int year){
        // The int parameter shadows the year wheel field. Unlike setDayAdapter, this only swaps
        // the month adapter: it leaves the year adapter alone, ignores isGongli, does not clamp
        // the month index and does not notify the listener.
        if (year == currentYear){
            useMonthList = currentMonthList;
        } else if (year < currentYear) {
            useMonthList = monthlist;
        }else{
            useMonthList = noMonthList;
        }
        monthAdapter = new ArrayWheelAdapter<>(context, useMonthList.toArray());
        setTextColor(monthAdapter);
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
    }

    public interface ChangingListener {
        void onChange(Calendar cal);
    }
}
