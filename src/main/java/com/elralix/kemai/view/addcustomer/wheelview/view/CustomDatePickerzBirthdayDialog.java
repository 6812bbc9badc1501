/*
 * Holds the starting date and calendar choice until onCreate, which sizes the window, fills the
 * picker from them and wires up the tabs and buttons. Choosing a tab switches the calendar in the
 * picker's static field before resetting the date, since setDate reads the calendar. On confirm,
 * the listener receives the picker's date text.
 */
package com.elralix.kemai.view.addcustomer.wheelview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.LunarCalendar;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

import java.util.Calendar;

/**
 * 生日对话框：公历、农历两个页签，确定时把所选生日的文字（见 CustomDatePickerBirthday.getDateString）交给监听器。
 * 历法记在静态的 CustomDatePickerBirthday.isGongli 里，关掉后仍保留。
 */
public class CustomDatePickerzBirthdayDialog extends Dialog {

    private final Calendar c;
    private final int mIsGongli;
    private CustomDatePickerBirthday cdp;
    private onDateListener listener;

    public CustomDatePickerzBirthdayDialog(Context context, Calendar c, int isGongli) {
        super(context, R.style.CustomDialog);
        this.c = c;
        mIsGongli = isGongli;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_datepicker_birthday_dialog);
        // A transparent window background and a width equal to the screen's x size make the dialog
        // span the screen with only its layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenSize(getContext()).x;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        cdp = (CustomDatePickerBirthday) findViewById(R.id.cdp);
        // Any value other than 1 counts as Gregorian. It is set before setDate because setDate
        // reads c's year, month and day in this calendar.
        CustomDatePickerBirthday.isGongli = mIsGongli == 1 ? 1 : 0;
        ((RadioButton) findViewById(mIsGongli == 1 ? R.id.nongLiTab : R.id.gongLiTab)).setChecked(true);
        cdp.setDate(c);

        // 换历法时回到今天（公历落在不填年份上）
        findViewById(R.id.gongLiTab).setOnClickListener(v -> {
            CustomDatePickerBirthday.isGongli = 0;
            cdp.setDate(Calendar.getInstance());
        });
        findViewById(R.id.nongLiTab).setOnClickListener(v -> {
            CustomDatePickerBirthday.isGongli = 1;
            Calendar today = Calendar.getInstance();
            int[] lunar = new LunarCalendar().solarToLunar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
            // The lunar year, month and day are stored in the Calendar fields, with the month made
            // zero-based, because in this mode the picker reads those fields as lunar.
            today.set(lunar[0], lunar[1] - 1, lunar[2]);
            cdp.setDate(today);
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog closes even when no listener was added.
            if (listener != null) listener.dateFinish(cdp.getDateString());
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void addDateListener(onDateListener listener) {
        this.listener = listener;
    }

    public interface onDateListener {
        void dateFinish(String date);
    }
}
