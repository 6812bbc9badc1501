/*
 * Opens the reminder dialog with two reminders already chosen, checks that one of them shows as
 * ticked, ticks one more, confirms, and checks the RemindEvent that the dialog posts on the
 * default EventBus.
 */
package com.elralix.kemai.view.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import j2w.team.J2WMethodsTest;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.elralix.kemai.R;
import com.elralix.kemai.view.calendar.dialog.ShowRemindDialog;
import com.elralix.kemai.view.calendar.event.RemindEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The reminder dialog shows the reminders already chosen and posts the ones confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = J2WMethodsTest.App.class)    // J2W up, as the app has it (KemaiApplication is not built yet)
public class ShowRemindDialogTest {
    /**
     * Set by onEvent. If nothing is posted it stays null, and the last assertion then fails with a
     * NullPointerException.
     */
    RemindEvent posted;

    @Subscribe
    public void onEvent(RemindEvent event) {
        posted = event;
    }

    @Test
    public void confirmPostsChosenReminders() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_AppCompat_Light);
        ShowRemindDialog dialog = ShowRemindDialog.getInstance(0, "15分钟前,30分钟前,");
        dialog.show(activity.getSupportFragmentManager());
        // Runs the queued fragment transaction so that the dialog's view exists before getView()
        // is called.
        ShadowLooper.idleMainLooper();
        CheckBox thirty = dialog.getView().findViewById(R.id.check_thirty_minutes);
        assertTrue(thirty.isChecked());

        dialog.getView().findViewById(R.id.check_one_hour).performClick();
        // Registered only now, so that only the confirm tap's event is caught. It is removed in
        // the finally block so the default bus keeps no hold on this test even if the tap throws.
        EventBus.getDefault().register(this);
        try {
            dialog.getView().findViewById(R.id.tv_confirm).performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife's post that takes taps again, so the next test class has them
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Order counts here: the two reminders passed in come first, then the one-hour box just
        // ticked.
        assertArrayEquals(new String[]{"900", "1800", "3600"}, posted.selectTimeStrArray);
    }
}
