package com.elralix.kemai.view.contactplan;

import static com.elralix.kemai.view.calendar.CalendarJobsTest.row;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.calendar.CalendarJobsTest;
import com.elralix.kemai.view.contactplan.dialog.ShowContactDialog;
import com.elralix.kemai.view.reminders.ReminderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Contact plans, from the home screen's reminder count and its contact reminders. */
public class ContactPlanJobsTest extends JobTestBase {

    static ContactActivity contactPlans(String mobile) throws Exception {
        signedIn(mobile);
        HomeActivity home = CalendarJobsTest.synced();
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null);
        home.findViewById(R.id.tv_reminder_count).performClick();
        ReminderActivity reminders = next(ReminderActivity.class);
        row(reminders, R.id.remind_list, R.id.title, "联络提醒").findViewById(R.id.itemLayout).performClick();
        return next(ContactActivity.class);
    }

    @Test
    public void newContactPeriod() throws Exception {
        ContactActivity plans = contactPlans("13840000021");
        ((ViewPager) plans.findViewById(R.id.viewpagerContact)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        row(plans, R.id.recyclerContactList, R.id.contact_name, plans.getString(R.string.create_contact)).findViewById(R.id.itemLayout).performClick();
        ShowContactDialog[] dialog = new ShowContactDialog[1];
        waitFor(() -> {
            for (Fragment f : plans.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShowContactDialog) dialog[0] = (ShowContactDialog) f;
            }
            return dialog[0] != null && dialog[0].getView() != null;
        });
        dialog[0].getView().findViewById(R.id.tv_confirm).performClick();     // no days yet
        waitFor(() -> "请填写内容".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) dialog[0].getView().findViewById(R.id.contact_period)).setText("10");
        ShadowLooper.idleMainLooper();
        dialog[0].getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "创建成功!".equals(ShadowToast.getTextOfLatestToast()));
        row(plans, R.id.recyclerContactList, R.id.contact_name, "每10天联络一次").findViewById(R.id.itemLayout).performClick();
        next(SingleContactPeridListActivity.class);
    }
}
