/*
 * Shows a full-width dialog around a `CustomDatePicker`, with two radio tabs that switch the
 * picker between its gongli and nongli modes. The constructor stores the start date and mode;
 * `onCreate` sets up the window, sets the static `CustomDatePicker.isGongli` and loads the date.
 * The picker's change callback keeps `c` current, and the sure button hands `c` to the listener
 * before dismissing. `setNowData` uses `cdp`, which is assigned only in `onCreate`, so it must be
 * called after the dialog has been created.
 */
package com.elralix.kemai.view.addcustomer.wheelview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.LunarCalendar;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.LocalDate;

public class CustomDatePickerDialog extends Dialog {

    private CustomDatePicker cdp;
    /**
     * Replaced by the calendar given to the constructor; the picker's change callback later
     * overwrites it with a different object.
     */
    private Calendar c = Calendar.getInstance();
    private TextView tv_cancel, tv_sure;
    private onDateListener listener;
    private RadioButton gongLiTab;
    private RadioButton nongLiTab;
    /**
     * 1 opens the dialog on the nongli tab; any other value opens it on gongli.
     */
    private int mIsGongli = 0;

    public CustomDatePickerDialog(Context context, Calendar c, int isGongli) {
        super(context, R.style.CustomDialog);
        this.c = c;
        mIsGongli = isGongli;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_datepicker_dialog);
        // A `BitmapDrawable` with no bitmap draws nothing, which replaces the dialog's default
        // window background.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        int width = ScreenUtils.getScreenSize(getContext()).x;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog spans the full screen width; the height comes from the layout.
        lp.width = width;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        gongLiTab = (RadioButton) findViewById(R.id.gongLiTab);
        nongLiTab = (RadioButton) findViewById(R.id.nongLiTab);

        gongLiTab.setOnClickListener(tabClickListener);
        nongLiTab.setOnClickListener(tabClickListener);

        cdp = (CustomDatePicker) findViewById(R.id.cdp);
        // CustomDatePicker.isGongli is static and shared by every picker, so each dialog sets the
        // mode of the tab that it opens on.
        CustomDatePicker.isGongli = mIsGongli == 1 ? 1 : 0;
        // Only mode 1 changes the checked tabs; otherwise the layout's own checked state is left
        // as is.
        if (mIsGongli == 1) {
            gongLiTab.setChecked(false);
            nongLiTab.setChecked(true);
        }
        cdp.setDate(c);
        SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy年MM月dd日 E");
        String chStr = sdfFrom.format(c.getTime());

        cdp.addChangingListener(new CustomDatePicker.ChangingListener() {

            @Override
            public void onChange(Calendar age) {
                // `c` always holds the last date the picker reported, which is what the sure
                // button returns.
                c = age;
                SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy年MM月dd日 E");
                String chStr = sdfFrom.format(c.getTime());
            }
        });

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share this handler: only sure notifies the listener, and cancel
                // just dismisses.
                if (v == tv_sure) {
                    if (listener != null)
                        listener.dateFinish(c);
                }
                dismiss();
            }
        };

        tv_sure.setOnClickListener(click);
        tv_cancel.setOnClickListener(click);

    }

    // 设置一个默认时间
    public void setNowData(Calendar age) {
        cdp.setNowData(age);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addDateListener(onDateListener listener) {
        this.listener = listener;
    }

    public static interface onDateListener {
        public void dateFinish(Calendar date);
    }

    /**
     * Switching tabs resets the picker to today in the chosen calendar instead of converting the
     * current selection.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gongLiTab:
                    CustomDatePicker.isGongli = 0;
                    cdp.setDate(Calendar.getInstance());
                    break;
                case R.id.nongLiTab:

                    CustomDatePicker.isGongli = 1;
                    LocalDate date = LocalDate.now();
                    LunarCalendar lunarCalend = new LunarCalendar();
                    int[] lunar = lunarCalend.solarToLunar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
                    Calendar calendar1 = Calendar.getInstance();
                    // `lunar[1]` is treated as 1-based, so 1 is subtracted to get `Calendar`'s
                    // 0-based month; for example, a lunar month of 8 is stored as month 7.
                    calendar1.set(lunar[0], lunar[1] - 1, lunar[2]);
                    cdp.setDate(calendar1);
                    break;
            }
        }
    };
}
