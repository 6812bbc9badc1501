/*
 * Builds a full-width dialog in onCreate, adds a DatePickerForWork made in code, and seeds it with
 * the given calendar and type. The sure button hands the picker's current date to the listener,
 * then closes the dialog. Cancel or a touch outside the dialog only closes it.
 */
package com.elralix.kemai.view.cooperation.datePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

import java.util.Calendar;

/**
 * 工作经历的年、月对话框（DatePickerForWork）；type 2（结束时间）打开在 "至今" 上。
 * 确定时把所选年月和 type 交给监听器。
 */
public class DatePicker4Dialog extends Dialog {

    private final Calendar c;
    private final String title;
    private final int type;
    /**
     * The listener is read when sure is tapped, so addDateListener may be called before or after
     * show.
     */
    private onDateListener listener;

    public DatePicker4Dialog(Context context, Calendar c, String title, int type) {
        super(context, R.style.CustomDialog);
        this.c = c;
        this.title = title;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datepicker4_dialog);
        // A transparent window background lets the layout's own background show instead of the
        // dialog theme's.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the width from the screen size's x makes the dialog span the screen
        // horizontally.
        lp.width = ScreenUtils.getScreenSize(getContext()).x;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The null attribute set is used because the picker is created in code, not inflated from
        // XML.
        DatePickerForWork picker = new DatePickerForWork(getContext(), null);
        ((LinearLayout) findViewById(R.id.wheels)).addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        picker.setDate(c, type);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // With no listener set, sure only dismisses the dialog.
            if (listener != null) listener.dateFinishYear(picker.getDate(), type);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    public void addDateListener(onDateListener listener) {
        this.listener = listener;
    }

    public interface onDateListener {
        void dateFinishYear(Calendar date, int type);
    }
}
