package com.elralix.kemai.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;

import java.util.List;

import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Calendar, reminders and birthdays, from the home screen's widget tab. */
public class CalendarJobsTest extends JobTestBase {

    /** signed in, the widget tab of the home screen, its calendar widget: the calendar */
    static CalendarActivity calendar(String mobile) throws Exception {
        signedIn(mobile);
        // the login does not lead on to the home screen yet (home part): built here after it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.setSelectTab(3);
        ShadowLooper.idleMainLooper();
        GridView grid = home.findViewById(R.id.grid_view);
        waitFor(() -> grid.getChildCount() > 4);
        grid.getChildAt(4).findViewById(R.id.itemLayout).performClick();
        return next(CalendarActivity.class);
    }

    /** the new-schedule screen's "done" */
    static void done(NewScheduleActivityNew add) {
        add.toolbar().getMenu().performIdentifierAction(R.id.menu_add_schedule, 0);
        ShadowLooper.idleMainLooper();
    }

    /** taps the row of a list dialog */
    static void pick(android.support.v7.app.AlertDialog dialog, int row) {
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(row, null, dialog.getListView()), row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createSchedule() throws Exception {
        CalendarActivity calendar = calendar("13840000001");
        calendar.findViewById(R.id.add_schedule).performClick();
        NewScheduleActivityNew add = next(NewScheduleActivityNew.class);
        done(add);     // no title yet
        waitFor(() -> add.getString(R.string.check_title).equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) add.findViewById(R.id.input_schedule)).setText("拜访王总");
        add.findViewById(R.id.repeat_layout).performClick();
        ShadowLooper.idleMainLooper();
        pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 3);     // 每周重复
        add.findViewById(R.id.reminder_layout).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment remind = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("ChoiceScheReminderDialog");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) remind.getDialog();
        pick(dialog, 6);     // and 1小时前
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        done(add);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        List<KMSchedule> today = KMHelper.impl(IScheduleDB.class).findDayScheduleSelfAll(LocalDate.now().toString());
        KMSchedule made = today.get(today.size() - 1);
        assertEquals("拜访王总", made.getScheduleTitle());
        assertEquals(3, (int) made.getRepeatType());
        assertEquals("1800,3600", made.getReminders());
        assertTrue(add.isFinishing());
    }
}
