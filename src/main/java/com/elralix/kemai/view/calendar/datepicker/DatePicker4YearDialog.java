/*
 * Builds a dialog of wheel pickers created at run time. onCreate sizes the window to the screen
 * width, then adds year, month and day wheels set from a copy of the opening date. Changing the
 * year or month rebuilds the day wheel's items for that month's length. Confirm calls finish,
 * which turns the wheel indices into a Calendar through picked and passes it with type to the
 * listener, then dismisses. Subclasses add wheels through addWheel after super.onCreate and may
 * override finish.
 */
package com.elralix.kemai.view.calendar.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.ArrayWheelAdapter;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

import java.util.Calendar;

/**
 * 公历年、月、日滚轮对话框（全天日程）；确定时把所选日期（时分不变）和 type 交给监听器。
 */
public class DatePicker4YearDialog extends Dialog {

    /**
     * Year index i means year MIN_YEAR + i. For example, 2024 sits at index 123.
     */
    private static final int MIN_YEAR = 1901, MAX_YEAR = 2100;
    protected final Calendar openDate;
    private final String title;
    protected final int type;
    protected LinearLayout wheels;
    private AbstractWheel year, month, day;
    private onDateListener listener;

    public DatePicker4YearDialog(Context context, Calendar calendar, String title, int type) {
        super(context, R.style.CustomDialog);
        // Cloned so that later changes to the caller's Calendar do not move the dialog's starting
        // point.
        this.openDate = (Calendar) calendar.clone();
        this.title = title;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datepicker4_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenSize(getContext()).x;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        wheels = (LinearLayout) findViewById(R.id.wheels);
        // The current item is an index, not a value: the year minus MIN_YEAR, the month as
        // Calendar.MONTH's 0 to 11, and the day minus 1.
        year = addWheel(MIN_YEAR, MAX_YEAR, "年", openDate.get(Calendar.YEAR) - MIN_YEAR);
        month = addWheel(1, 12, "月", openDate.get(Calendar.MONTH));
        // The initial day count comes from the opening month. For example, February of a leap year
        // gives 29 items.
        day = addWheel(1, openDate.getActualMaximum(Calendar.DAY_OF_MONTH), "日", openDate.get(Calendar.DAY_OF_MONTH) - 1);
        // 年、月变了，日数跟着变
        year.addChangingListener((wheel, oldValue, newValue) -> fillDays());
        month.addChangingListener((wheel, oldValue, newValue) -> fillDays());
        // The result is delivered to the listener before the dialog closes.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            finish();
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /** 加一个 from..to 的滚轮（文字后缀 unit），选中第 current 项 */
    protected AbstractWheel addWheel(int from, int to, String unit, int current) {
        AbstractWheel wheel = new AbstractWheel(getContext());
        setItems(wheel, from, to, unit);
        wheel.setCurrentItem(current);
        wheel.addClickingListener((w, index) -> w.setCurrentItem(index));
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void setItems(AbstractWheel wheel, int from, int to, String unit) {
        // The range is inclusive. From 1 to 12 gives 12 labels, each the number followed by unit.
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) items[i] = from + i + unit;
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), items);
        adapter.setTextColor(getContext().getResources().getColor(R.color.add_font_color));
        wheel.setViewAdapter(adapter);
    }

    private void fillDays() {
        Calendar first = Calendar.getInstance();
        // Uses the first of the chosen month so getActualMaximum reflects that month. For example,
        // year index 123 with month index 1 gives 29 days.
        first.set(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        // Only the items are replaced. The day wheel's current index is not changed here.
        setItems(day, 1, first.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
    }

    /** 所选的年月日，其余字段同打开时的日期 */
    protected Calendar picked() {
        Calendar date = (Calendar) openDate.clone();
        // Adding 1 turns the 0-based day index into a day of month, so index 14 gives the 15th.
        date.set(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1);
        return date;
    }

    protected void finish() {
        if (listener != null) listener.dateFinishYear(picked(), type);
    }

    public void addDateListener(onDateListener listener) {
        this.listener = listener;
    }

    public interface onDateListener {
        void dateFinishYear(Calendar date, int type);
    }
}
