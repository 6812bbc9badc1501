package com.elralix.kemai.view.addcustomer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elralix.kemai.R;
import com.elralix.kemai.view.addcustomer.event.ChineseMonthEvent;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePicker;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The solar/lunar wheel dialog: a tapped wheel item ends up in the date given to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDatePickerDialogTest {

    Calendar picked;
    String lunarMonth;

    @Subscribe
    public void onEvent(ChineseMonthEvent event) {
        lunarMonth = event.chineseMonth;
    }

    @Before
    public void setUp() {
        CustomDatePicker.isGongli = 0;
    }

    /** Opens the dialog on y-m-d, taps the item below the middle of wheel (0 year, 1 month, 2 day), confirms. */
    String pick(int isGongli, int y, int m, int d, int wheel) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d);
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(activity, c, isGongli);
        dialog.addDateListener(date -> picked = date);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View w = ((ViewGroup) dialog.findViewById(R.id.cdp)).getChildAt(wheel);
        float x = w.getWidth() / 2f, below = w.getHeight() / 2f + w.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, below, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, below, 0));
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_sure).performClick();
        return new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime());
    }

    @Test
    public void lunarLeapMonthGivesItsSolarDate() {
        // lunar 2023 has 闰二月 right after 二月; its 初一 is 2023-03-22
        EventBus.getDefault().register(this);
        assertEquals("2023-03-22", pick(1, 2023, 2, 1, 1));
        // the add-customer screen gets the lunar text too
        assertEquals("闰二月", lunarMonth);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void solarDayFollowsTheMonthLength() {
        // 31 January, then February: the day falls back to the month's last day
        assertEquals("2021-02-28", pick(0, 2021, 1, 31, 1));
    }
}
