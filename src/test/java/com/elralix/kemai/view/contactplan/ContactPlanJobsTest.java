/*
 * Drives contact plans through the UI from the home screen. contactPlans opens the reminder list
 * from the home badge, picks the contact reminder row, and keeps the home screen in a static field
 * for later badge checks. Customers, periods and due dates are written straight into the database
 * through the DAOs and ICycleDB, and screens are checked with shows, which searches a view tree
 * for an exact text, and with the row helpers. period and overdueAgain reopen a period's list, the
 * latter after setting the plan back to three days overdue, so each way of contacting starts from
 * the same state.
 */
package com.elralix.kemai.view.contactplan;

import static com.elralix.kemai.view.calendar.CalendarJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.KMModulesManage;
import com.elralix.kemai.kmhelper.config.AppConfig;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.calendar.CalendarJobsTest;
import com.elralix.kemai.view.client.CustomerJobsTest;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.note.EditNoteActivity;
import com.elralix.kemai.view.note.NoteJobsTest;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.contactplan.dialog.ShowContactDialog;
import com.elralix.kemai.view.contactplan.treeview.TreeView;
import com.elralix.kemai.view.reminders.ReminderActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;

import org.joda.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Contact plans, from the home screen's reminder count and its contact reminders. */
public class ContactPlanJobsTest extends JobTestBase {

    /** the home screen that contactPlans opened last */
    static HomeActivity home;

    static ContactActivity contactPlans() throws Exception {
        // CalendarJobsTest.synced gives the home screen after its first sync; the badge view may
        // appear later, hence the wait before the click.
        home = CalendarJobsTest.synced();
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null);
        home.findViewById(R.id.tv_reminder_count).performClick();
        ReminderActivity reminders = next(ReminderActivity.class);
        // The reminder list's row titled 联络提醒 opens the contact plans.
        row(reminders, R.id.remind_list, R.id.title, "联络提醒").findViewById(R.id.itemLayout).performClick();
        return next(ContactActivity.class);
    }

    /** whether a view under root shows text */
    public static boolean shows(View root, String text) {
        // Depth-first: a TextView matches only on equal text, and the loop runs only for view
        // groups, so a non-matching leaf returns false.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void stayInContactList() throws Exception {
        signedIn("13840000022");
        KMCustomer customer = new KMCustomer();
        customer.setFullName("王五");
        customer.setStatus(1);
        // insert returns the new row's id, used as the customer's id in the cycle calls.
        long cid = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        // A period of 3 days; the returned id names the group.
        long every3Days = KMHelper.impl(ICycleDB.class).createCycleGroupGetUUID(3);
        KMHelper.impl(ICycleDB.class).addListCustomerToCycleGroup(Collections.singletonList(cid), every3Days);
        // The reminder row the period made for the customer, edited next to set its due date.
        KMContactReminder due = KMHelper.impl(ICycleDB.class).getCycleByCustomerUUID(cid);
        due.setNextContactTime(LocalDate.now().toString());     // due today
        KMHelper.kmDBSession().getKMContactReminderDao().update(due);
        ContactActivity seen = contactPlans();     // 王五 under 今日待联络, with a red dot until the screen is left
        waitFor(() -> shows(seen.findViewById(R.id.viewpagerContact), "王五") && seen.findViewById(R.id.red).getVisibility() == View.VISIBLE);
        seen.onBackPressed();     // seen: the home's 提醒 badge counts him no more
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0).findViewById(R.id.tv_tab_count).getVisibility() == View.GONE);
        // The private appConfig field gets a new AppConfig of the same name, so only what was
        // stored outlives the swap.
        Field config = KMModulesManage.class.getDeclaredField("appConfig");     // the app starts again: its settings as stored
        config.setAccessible(true);
        config.set(KMHelper.getManage(), new AppConfig(RuntimeEnvironment.getApplication(), "KemaiAppConfig"));
        ContactActivity plans = contactPlans();
        waitFor(() -> shows(plans.findViewById(R.id.viewpagerContact), "王五"));
        assertEquals(View.GONE, plans.findViewById(R.id.red).getVisibility());     // still seen today

        // 变更周期 from 王五's row, to his period again: from today on, so once among the future rows, though two refreshes of the tab meet
        TreeView tree = plans.findViewById(R.id.tree_view);
        // Each child row of the tree that shows the name is long-pressed for its menu.
        for (int i = 0; i < tree.getChildCount(); i++) {
            if (shows(tree.getChildAt(i), "王五")) tree.getChildAt(i).findViewById(R.id.itemLayout).performLongClick();
        }
        CalendarJobsTest.pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 4);
        periodRow(next(UpdateContactPeriodActivity.class), "每3天联络一次").findViewById(R.id.itemLayout).performClick();
        // The main thread is kept so the helper thread can see when it blocks on the lock.
        Thread main = Thread.currentThread();
        CountDownLatch held = new CountDownLatch(1);
        // The helper locks the default EventBus object and signals through the latch. It keeps the
        // lock until the main thread is BLOCKED and all work is done, or until 200 naps of 10 ms,
        // about 2 seconds, pass.
        new Thread(() -> {
            synchronized (de.greenrobot.event.EventBus.getDefault()) {     // the change's event held back, as on a busy phone, till the tab's own refresh is done
                held.countDown();
                for (int i = 0; i < 200 && (main.getState() != Thread.State.BLOCKED || !workDone()); i++) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
        // Waiting on the latch makes sure the lock is held before the main looper runs.
        held.await();
        for (int i = 0; i < 500 && !(shadowOf(Looper.getMainLooper()).isIdle() && workDone()); i++) {     // the main thread's steps one by one, each after the work it started
            // Each round waits up to about 2 seconds for background work, then runs a single
            // main-looper task; there are at most 500 rounds.
            for (int j = 0; j < 200 && !workDone(); j++) Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The count 1 shows the customer went among the future rows once, though both refreshes
        // ran.
        waitFor(() -> shows(tree, "未来待联络(1)"));

        // the period deleted from its tab: 王五 has none, and leaves the customers to contact
        ((ViewPager) plans.findViewById(R.id.viewpagerContact)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The period's row is long-pressed for its menu.
        row(plans, R.id.recyclerContactList, R.id.contact_name, "每3天联络一次").findViewById(R.id.itemLayout).performLongClick();
        ShadowLooper.idleMainLooper();
        CalendarJobsTest.pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 0);     // 删除
        // The delete is confirmed in the dialog that follows.
        CalendarJobsTest.confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !shows(plans.findViewById(R.id.viewpagerContact), "王五"));
    }

    /** the row of the screen's periods that shows name, scrolled to as a person scrolls */
    static View periodRow(FragmentActivity screen, String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerContactList);
        waitFor(() -> CustomerJobsTest.seek(list, R.id.contact_name, name) != null);
        return CustomerJobsTest.rowOf(list, R.id.contact_name, name);
    }

    /** the contact-period dialog that the screen shows */
    static ShowContactDialog dialog(FragmentActivity screen) throws InterruptedException {
        // A one-slot array, since the lambda cannot assign a local variable.
        ShowContactDialog[] dialog = new ShowContactDialog[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Only a dialog whose view exists counts, so the wait lasts until it is shown; the
                // last such fragment found is kept.
                if (f instanceof ShowContactDialog && f.getView() != null) dialog[0] = (ShowContactDialog) f;
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    @Test
    public void contactPeriodSetForCustomer() throws Exception {
        signedIn("13840000021");
        ContactActivity plans = contactPlans();
        assertEquals(View.GONE, ((ViewGroup) KMHelper.screenHelper().getActivityOf(HomeActivity.class).findViewById(R.id.bottom_navigation)).getChildAt(0).findViewById(R.id.tv_tab_count).getVisibility());     // the first sync sent all it made: no "!" on 客户
        assertEquals(6, KMHelper.http(SyncHttp.class).pullUpdate(new PullPostModel()).reinfo.data.km_contact_reminder_group.size());     // the default periods, on the server
        KMCustomer customer = new KMCustomer();
        customer.setFullName("李四");
        customer.setStatus(1);
        // Written straight to the database, so it can be picked when customers are added to a
        // period.
        KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        ((ViewPager) plans.findViewById(R.id.viewpagerContact)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        periodRow(plans, "每3周联络一次");     // the first sync made the default periods
        periodRow(plans, "新建联络周期").findViewById(R.id.itemLayout).performClick();     // the row that makes a period
        ShowContactDialog days = dialog(plans);
        days.getView().findViewById(R.id.tv_confirm).performClick();     // no days yet
        waitFor(() -> "请填写内容".equals(ShadowToast.getTextOfLatestToast()));

        TextView field = days.getView().findViewById(R.id.contact_period);
        // Six keys: the letter is dropped, and the digits give 1 and then four zeros, 10000.
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0}) {
            field.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));     // typed: the letter is not taken
        }
        for (int i = 0; i < 15; i++) field.onKeyDown(KeyEvent.KEYCODE_0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));     // nor a 6th to 20th digit
        assertEquals("10000", field.getText().toString());
        days.getView().findViewById(R.id.tv_confirm).performClick();
        // 10000 is over the 9999 limit, so the range toast appears.
        waitFor(() -> "周期范围在1~9999之间".equals(ShadowToast.getTextOfLatestToast()));

        field.setText("10");
        // Runs what the text change posted before the confirm is pressed.
        ShadowLooper.idleMainLooper();
        days.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "创建成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The new period's row name is built from its days, here 10.
        periodRow(plans, "每10天联络一次").findViewById(R.id.itemLayout).performClick();

        // the period's customers: none yet, one is added
        SingleContactPeridListActivity period = next(SingleContactPeridListActivity.class);
        waitFor(() -> period.findViewById(R.id.noneBg).getVisibility() == View.VISIBLE);     // its add button
        assertEquals("添加客户", ((TextView) period.findViewById(R.id.add_customer)).getText().toString());
        period.findViewById(R.id.add_customer).performClick();
        MultiSelectClientActivity choose = next(MultiSelectClientActivity.class);
        RecyclerView clients = choose.findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> clients.findViewById(R.id.clientName) != null);
        // The first customer row of the pick list is ticked.
        clients.findViewById(R.id.itemLayout).performClick();
        ShadowLooper.idleMainLooper();     // ButterKnife takes one click a frame
        choose.findViewById(R.id.importContact).performClick();     // 完成
        row(period, R.id.recyclerContactList, R.id.contact_name, "李四");
        // The database now gives the customer the 10-day period.
        assertEquals(10, (int) KMHelper.impl(ICycleDB.class).getCustomerCycle(customer.getId()).getDays());

        // changed: the customer's menu, 变更周期, a new period of 5 days
        row(period, R.id.recyclerContactList, R.id.contact_name, "李四").findViewById(R.id.itemLayout).performLongClick();
        ShadowLooper.idleMainLooper();
        // Item 4 of the row's menu is 变更周期, as on the plans' tree.
        CalendarJobsTest.pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 4);
        UpdateContactPeriodActivity change = next(UpdateContactPeriodActivity.class);
        View current = row(change, R.id.recyclerContactList, R.id.contact_name, "每10天联络一次");     // ticked as the customer's period
        assertEquals(View.VISIBLE, current.findViewById(R.id.ivIsCheck).getVisibility());
        periodRow(change, change.getString(R.string.create_contact)).findViewById(R.id.itemLayout).performClick();
        ShowContactDialog five = dialog(change);
        ((TextView) five.getView().findViewById(R.id.contact_period)).setText("5");
        five.getView().findViewById(R.id.tv_confirm).performClick();
        periodRow(change, "每5天联络一次").findViewById(R.id.itemLayout).performClick();
        // The choice counts as saved once the database gives 5 days.
        waitFor(() -> KMHelper.impl(ICycleDB.class).getCustomerCycle(customer.getId()).getDays() == 5);

        // 李四 deleted on his home, opened from the new period's list: the periods count him no more
        period.onBackPressed();
        RecyclerView periods = plans.findViewById(R.id.recyclerContactList);
        waitFor(() -> CustomerJobsTest.rowOf(periods, R.id.contact_name, "每5天联络一次") != null && shows(CustomerJobsTest.rowOf(periods, R.id.contact_name, "每5天联络一次"), "共1位客户"));
        periodRow(plans, "每5天联络一次").findViewById(R.id.itemLayout).performClick();
        SingleContactPeridListActivity fiveDays = next(SingleContactPeridListActivity.class);
        row(fiveDays, R.id.recyclerContactList, R.id.contact_name, "李四").findViewById(R.id.itemLayout).performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        waitFor(() -> "李四".equals(CustomerJobsTest.text(home, R.id.tv_client_name)));
        home.findViewById(R.id.iv_more).performClick();
        // Item 2 of the customer's more menu deletes him, confirmed by the dialog's positive
        // button.
        CustomerJobsTest.choose(2);
        waitFor(() -> ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fiveDays.findViewById(R.id.noneBg).getVisibility() == View.VISIBLE);
        // Both the open period list and the plans' count drop the deleted customer.
        waitFor(() -> CustomerJobsTest.rowOf(periods, R.id.contact_name, "每5天联络一次") != null && shows(CustomerJobsTest.rowOf(periods, R.id.contact_name, "每5天联络一次"), "共0位客户"));
    }

    /** the period's row of the customer, from the contact plans' 联络周期 tab */
    static SingleContactPeridListActivity period(String name) throws Exception {
        ContactActivity plans = contactPlans();
        ((ViewPager) plans.findViewById(R.id.viewpagerContact)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The period's row is clicked by its name on tab 1.
        row(plans, R.id.recyclerContactList, R.id.contact_name, name).findViewById(R.id.itemLayout).performClick();
        return next(SingleContactPeridListActivity.class);
    }

    /** his plan 3 days overdue again, and the period's list opened anew */
    static SingleContactPeridListActivity overdueAgain(KMContactReminder due, long every10Days) {
        // Three days ago, the same overdue state the test starts from.
        due.setNextContactTime(LocalDate.now().minusDays(3).toString());
        KMHelper.kmDBSession().getKMContactReminderDao().update(due);
        // getInstance starts the list for the group id and title; next takes the started screen.
        SingleContactPeridListActivity.getInstance(every10Days, "每10天联络一次");
        return next(SingleContactPeridListActivity.class);
    }

    @Test
    public void aPeriodsRowCallsAndMarksContacted() throws Exception {
        signedIn("13840000023");
        KMCustomer customer = new KMCustomer();
        customer.setFullName("赵六");
        customer.setStatus(1);
        long cid = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        KMCustomerPhone phone = new KMCustomerPhone();
        phone.setCid(cid);
        phone.setContent("13900000002");
        phone.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerPhoneDao().insert(phone);
        // A 10-day period holds the customer.
        long every10Days = KMHelper.impl(ICycleDB.class).createCycleGroupGetUUID(10);
        KMHelper.impl(ICycleDB.class).addListCustomerToCycleGroup(Collections.singletonList(cid), every10Days);
        KMContactReminder due = KMHelper.impl(ICycleDB.class).getCycleByCustomerUUID(cid);
        due.setNextContactTime(LocalDate.now().minusDays(3).toString());     // 3 days overdue
        KMHelper.kmDBSession().getKMContactReminderDao().update(due);
        SingleContactPeridListActivity first = period("每10天联络一次");
        TextView since = row(first, R.id.recyclerContactList, R.id.contact_name, "赵六").findViewById(R.id.contact_type);
        // 13 days: the 10-day period plus 3 days overdue.
        assertEquals("已经13天没有联络", since.getText().toString());
        row(first, R.id.recyclerContactList, R.id.contact_name, "赵六").findViewById(R.id.itemLayout).performClick();     // a note written on his home restarts his plan: the row follows
        CustomerHomeActivity his = next(CustomerHomeActivity.class);
        // The customer's timeline; its first entry's header opens the note editor.
        RecyclerView notes = NoteJobsTest.timeline(his);
        waitFor(() -> notes.getChildCount() > 0);
        notes.getChildAt(0).findViewById(R.id.cv_note_header).performClick();
        EditNoteActivity note = next(EditNoteActivity.class);
        ((TextView) note.findViewById(R.id.et_content)).setText("回访");
        NoteJobsTest.menu(note, R.id.menu_finish);
        // Once saved, the period's list, still open, shows the full 10 days to go.
        waitFor(() -> shows(first.findViewById(R.id.recyclerContactList), "还有10天"));
        // Both screens are closed so the next round starts from new ones.
        his.finish();
        first.finish();
        SingleContactPeridListActivity period = overdueAgain(due, every10Days);
        row(period, R.id.recyclerContactList, R.id.contact_type, "已经13天没有联络").findViewById(R.id.itemLayout).performClick();     // so does a schedule made on his home's 日程 tab
        CustomerHomeActivity again = next(CustomerHomeActivity.class);
        // Tab 2 is the schedule tab, selected once the tabs exist.
        waitFor(() -> ((android.support.design.widget.TabLayout) again.findViewById(R.id.tabLayout)).getTabCount() > 2);
        ((android.support.design.widget.TabLayout) again.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> again.findViewById(R.id.add_schedule) != null && again.findViewById(R.id.add_schedule).isShown());
        again.findViewById(R.id.add_schedule).performClick();
        com.elralix.kemai.view.calendar.NewScheduleActivityNew visit = next(com.elralix.kemai.view.calendar.NewScheduleActivityNew.class);
        ((TextView) visit.findViewById(R.id.input_schedule)).setText("拜访赵六");
        // The schedule is saved through its menu item.
        visit.toolbar().getMenu().performIdentifierAction(R.id.menu_add_schedule, 0);
        waitFor(() -> shows(period.findViewById(R.id.recyclerContactList), "还有10天"));
        again.finish();
        period.finish();
        SingleContactPeridListActivity called = overdueAgain(due, every10Days);
        row(called, R.id.recyclerContactList, R.id.contact_type, "已经13天没有联络").findViewById(R.id.itemLayout).performClick();     // and so does an edit of that schedule
        CustomerHomeActivity third = next(CustomerHomeActivity.class);
        waitFor(() -> ((android.support.design.widget.TabLayout) third.findViewById(R.id.tabLayout)).getTabCount() > 2);
        ((android.support.design.widget.TabLayout) third.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The schedule is opened by its title; the detail's right menu item then opens the editor.
        row(third, R.id.recyclerScheduleList, R.id.schedule_title, "拜访赵六").findViewById(R.id.schedule_content).performClick();
        com.elralix.kemai.view.calendar.ScheduleDetailCreateActivityNew detail = next(com.elralix.kemai.view.calendar.ScheduleDetailCreateActivityNew.class);
        waitFor(() -> "拜访赵六".equals(((TextView) detail.findViewById(R.id.schedule_title)).getText().toString()));
        detail.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        com.elralix.kemai.view.calendar.EditScheduleActivity edit = next(com.elralix.kemai.view.calendar.EditScheduleActivity.class);
        waitFor(() -> "拜访赵六".equals(((TextView) edit.findViewById(R.id.input_schedule)).getText().toString()));
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_add_schedule, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog overlap = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();     // it overlaps itself: 仍然保存
        ("仍然保存".equals(overlap.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()) ? overlap.getButton(DialogInterface.BUTTON_POSITIVE) : overlap.getButton(DialogInterface.BUTTON_NEGATIVE)).performClick();
        // The edit, saved despite the overlap, restarts the plan too.
        waitFor(() -> shows(called.findViewById(R.id.recyclerContactList), "还有10天"));
        third.finish();
        detail.finish();
        called.finish();
        SingleContactPeridListActivity dialer = overdueAgain(due, every10Days);
        row(dialer, R.id.recyclerContactList, R.id.contact_type, "已经13天没有联络");

        Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13900000002"));
        // Registering a resolver makes the package manager find a target for the call intent.
        shadowOf(dialer.getPackageManager()).addResolveInfoForIntent(dial, new ResolveInfo());
        row(dialer, R.id.recyclerContactList, R.id.contact_name, "赵六").findViewById(R.id.itemLayout).performLongClick();
        CalendarJobsTest.pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 0);     // 打电话
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The call went to the customer's stored number.
        assertEquals(dial.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // The call restarts the plan as well.
        waitFor(() -> shows(dialer.findViewById(R.id.recyclerContactList), "还有10天"));

        row(dialer, R.id.recyclerContactList, R.id.contact_name, "赵六").findViewById(R.id.itemLayout).performLongClick();
        CalendarJobsTest.pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 3);     // 不再提醒
        // The list falls to its empty state.
        waitFor(() -> dialer.findViewById(R.id.noneBg).getVisibility() == View.VISIBLE);
        waitFor(() -> !shows(dialer.findViewById(R.id.recyclerContactList), "赵六"));     // and his row with it
    }
}
