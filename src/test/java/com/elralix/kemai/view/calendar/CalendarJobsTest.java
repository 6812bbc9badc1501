/*
 * Robolectric tests that drive the calendar, schedule reminders, contact cycles and birthday
 * reminders through the app's own screens, seeding data straight into the database through
 * KMHelper. The static helpers at the top are shared steps: sign in, open the home, reach the
 * calendar through the widget tab's grid, switch its day, week and list tabs, find a list row by
 * its text, and press dialog buttons, and the public ones are reused by other test classes.
 * Services the app queues are not run by Robolectric on their own, so tests pull the queued intent
 * and run ReminderService or SyncService by hand before checking badges and lists. Tests that
 * depend on a date pin Joda's clock with DateTimeUtils and restore the system clock in a finally
 * block, because the app's date logic and the assertions both read LocalDate.now().
 */
package com.elralix.kemai.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.bizs.calendars.DPCManager;
import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.service.ReminderService;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.calendar.weekview.WeekView;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;
import com.elralix.kemai.view.birthday.BirthdayReminderActivity;
import com.elralix.kemai.view.birthday.BirthdaySettingActivity;
import com.elralix.kemai.view.client.ClientListActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.AddAddressActivity;
import com.elralix.kemai.view.clientmap.SearchAddressActivity;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.contactplan.ContactPlanJobsTest;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.client.CustomerJobsTest;
import com.elralix.kemai.view.home.HomeJobsTest;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;
import com.elralix.kemai.view.my.MyJobsTest;
import com.elralix.kemai.view.reminders.ReminderActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Calendar, reminders and birthdays, from the home screen's widget tab. */
public class CalendarJobsTest extends JobTestBase {

    /** signed in, the widget tab of the home screen, its calendar widget: the calendar */
    static CalendarActivity calendar(String mobile, String... schedules) throws Exception {
        // The schedules are stored after sign-in and before the calendar opens, so the calendar's
        // first load already holds them.
        signedIn(mobile);
        for (String title : schedules) {
            // Each one starts today at 10:00 and, through the two-argument schedule, ends at
            // 11:00.
            schedule(title, LocalDate.now().toLocalDateTime(new LocalTime(10, 0)));
        }
        return calendar();
    }

    /**
     * Opens a fresh home screen and goes on from there, for tests that have no home at hand.
     */
    static CalendarActivity calendar() throws InterruptedException {
        return calendar(home());
    }

    static CalendarActivity calendar(HomeActivity home) throws InterruptedException {
        // The widget tab is selected, and the looper is idled so the tab's grid is inflated and
        // filled before it is searched.
        home.setSelectTab(3);
        ShadowLooper.idleMainLooper();
        GridView grid = home.findViewById(R.id.grid_view);
        // Index 4 is read below, so at least five children must exist, or getChildAt(4) returns
        // null and the next lambda throws.
        waitFor(() -> grid.getChildCount() > 4);
        waitFor(() -> ((ImageView) grid.getChildAt(4).findViewById(R.id.iv_widget)).getDrawable() != null);     // the 日历 tile shows today's date
        // The tile's itemLayout takes the click, not the tile's root view.
        grid.getChildAt(4).findViewById(R.id.itemLayout).performClick();
        // next hands back the CalendarActivity that the click started.
        CalendarActivity calendar = next(CalendarActivity.class);
        // The week list is the calendar's first list, and workDone holds the wait until the
        // background load has finished, so callers see the schedules already in it.
        waitFor(() -> calendar.getSupportFragmentManager().findFragmentById(R.id.schedules_layout) instanceof ScheduleForWeekListFragment && workDone());     // on the week list
        return calendar;
    }

    /** opens the calendar's 日/周/月 switch from its bar and taps that tab in it */
    static void tab(CalendarActivity calendar, int id) throws InterruptedException {
        // ll_change is the panel that holds the 日, 周 and 月 tabs, and it is shown or hidden with an
        // animation.
        View panel = calendar.findViewById(R.id.ll_change);
        // The panel may still be moving, so this waits until it is either fully hidden or fully
        // open; a visibility check made halfway through an animation would give the wrong answer.
        waitFor(() -> panel.getVisibility() == View.GONE || open(panel));
        // Only a hidden panel is opened with iv_change_calendar, since tapping it on an open panel
        // would close it again.
        if (panel.getVisibility() == View.GONE) calendar.findViewById(R.id.iv_change_calendar).performClick();
        // The tab must not be tapped before the panel has a height and its animation has ended.
        waitFor(() -> open(panel));
        calendar.findViewById(id).performClick();
        // Idling lets the tab's fragment change run before the caller looks at the list.
        ShadowLooper.idleMainLooper();
    }

    /** the switch opened to its full height, time let run for its animation */
    static boolean open(View panel) {
        // Each call moves the main looper on by 50 ms, and waitFor polls this repeatedly, so
        // animation time passes between checks.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A height above zero means the panel is laid out, and an animation that is absent or
        // ended means it no longer moves.
        return panel.getVisibility() == View.VISIBLE && panel.getHeight() > 0
                && (panel.getAnimation() == null || panel.getAnimation().hasEnded());
    }

    /** the home screen that the app opens after the login */
    public static HomeActivity home() {
        HomeActivity.intent();
        // next takes up the HomeActivity that the call above started.
        return next(HomeActivity.class);
    }

    /** runs the service of that class that the app started (the ones started before it are passed over) */
    static void runStarted(Class<? extends Service> service) {
        // Intents are taken from the application's queue of started services one at a time, so the
        // ones for other services are used up on the way.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getName().equals(started.getComponent().getClassName()));
        // The intent is rebuilt into a real service, and create and startCommand call onCreate and
        // then onStartCommand directly on the test thread.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
    }

    /** the home screen, once its first sync is done */
    public static HomeActivity synced() throws InterruptedException {
        // runStarted needs a SyncService intent already queued, so the home is opened first.
        HomeActivity home = home();
        // The sync runs only because it is run by hand here.
        runStarted(SyncService.class);
        // the version is stored before the sync's last steps: the default contact periods, its dialog closed, the home told
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() >= 0
                && home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName()) == null && workDone());
        return home;
    }

    /** a schedule of the user's own (an hour long unless its end is given), reminded at its start */
    static long schedule(String title, LocalDateTime start) {
        // The end defaults to one hour after the start, for example 10:00 to 11:00.
        return schedule(title, start, start.plusHours(1));
    }

    static long schedule(String title, LocalDateTime start, LocalDateTime end) {
        // The schedule is built and stored directly, without going through the new-schedule
        // screen.
        KMSchedule schedule = new KMSchedule();
        schedule.setScheduleTitle(title);
        // The pattern stores times such as "2027-01-25 11:55:00", the same form used for both
        // ends.
        schedule.setStartTime(start.toString("yyyy-MM-dd HH:mm:ss"));
        schedule.setEndTime(end.toString("yyyy-MM-dd HH:mm:ss"));
        // Not all-day, so the week view places it among its timed events and not in the all-day
        // row.
        schedule.setIsAllDay(0);
        schedule.setReminders("1");
        // Tests below set repeat type 3 for 每周重复, and 0 is kept here.
        schedule.setRepeatType(0);
        schedule.setMarkType(0);
        // The returned value is what tests pass to findScheduleById to load the stored row back.
        return KMHelper.impl(ICustomerActionDB.class).addSchedule(schedule);
    }

    /** the row of the screen's list whose view titleId shows text, found once the list has it */
    public static View row(Activity screen, int listId, int titleId, String text) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable but can write
        // into an array it captures.
        View[] found = new View[1];
        waitFor(() -> {
            // The list is looked up again on each poll, because a fragment swap can replace it,
            // and findViewById returns null before it exists.
            RecyclerView list = screen.findViewById(listId);
            // Only the rows the RecyclerView has laid out as children are searched, so a row
            // scrolled out of view is not found. The loop does not stop at a match, so the last
            // matching child is the one returned.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(titleId);
                // The match is exact and compares the displayed CharSequence as a String.
                if (title != null && text.equals(title.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            // waitFor polls this until some row matches, and found keeps the match from the poll
            // that set it.
            return found[0] != null;
        });
        return found[0];
    }

    /** the new-schedule screen's "done" */
    static void done(NewScheduleActivityNew add) {
        // performIdentifierAction runs the menu item as if it had been tapped, and idling lets the
        // save, toast or finish that follows take place.
        add.toolbar().getMenu().performIdentifierAction(R.id.menu_add_schedule, 0);
        ShadowLooper.idleMainLooper();
    }

    /** the positive button of the dialog that the app shows */
    public static void confirm() throws InterruptedException {
        // Only a support AlertDialog that is showing counts. The framework's BUTTON_POSITIVE
        // constant serves for it because both dialog classes use DialogInterface's button ids.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** taps the row of a list dialog */
    public static void pick(android.support.v7.app.AlertDialog dialog, int row) {
        // The row view is built fresh from the adapter and passed to performItemClick with both
        // position and id set to the row. In a multiple-choice dialog this toggles that row's
        // tick.
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(row, null, dialog.getListView()), row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createSchedule() throws Exception {
        signedIn("13840000001");
        // In Joda, day 1 is Monday, so this is the Monday of the current week, and plusDays(4)
        // below is its Friday; both therefore fall in the week the list shows.
        LocalDate monday = LocalDate.now().withDayOfWeek(1);
        schedule("周一例会", monday.toLocalDateTime(new LocalTime(9, 0)));
        schedule("周五总结", monday.plusDays(4).toLocalDateTime(new LocalTime(16, 0)));
        CalendarActivity calendar = calendar();
        // Both seeded schedules must show before anything is added, which also proves the week
        // list loaded.
        waitFor(() -> weekShows(calendar, "周一例会") && weekShows(calendar, "周五总结"));
        calendar.findViewById(R.id.add_schedule).performClick();
        NewScheduleActivityNew add = next(NewScheduleActivityNew.class);
        done(add);     // no title yet
        // check_title is the toast shown when saving with an empty title, and nothing is saved.
        waitFor(() -> add.getString(R.string.check_title).equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) add.findViewById(R.id.input_schedule)).setText("拜访王总");
        add.findViewById(R.id.more_set_layout).performClick();     // opens address, repeat and remark
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, add.findViewById(R.id.repeat_layout).getVisibility());
        add.findViewById(R.id.repeat_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Row 3 of the repeat dialog is the weekly choice, stored as repeat type 3 and checked
        // below.
        pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 3);     // 每周重复
        add.findViewById(R.id.reminder_layout).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment remind = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("ChoiceScheReminderDialog");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) remind.getDialog();
        // 30分钟前 is ticked by default, so this dialog ends with two reminders, 30 and 60 minutes
        // before.
        pick(dialog, 6);     // and 1小时前
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The second save goes through now that the title is set.
        done(add);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // When today is Monday or Friday, today's list also holds a seeded schedule, so the new
        // schedule is read from the end of the list.
        List<KMSchedule> today = KMHelper.impl(IScheduleDB.class).findDayScheduleSelfAll(LocalDate.now().toString());
        KMSchedule made = today.get(today.size() - 1);
        assertEquals("拜访王总", made.getScheduleTitle());
        assertEquals(3, (int) made.getRepeatType());
        // Reminders are stored as seconds before the start, joined by commas: 30 minutes is 1800
        // and 1 hour is 3600.
        assertEquals("1800,3600", made.getReminders());
        // A successful save closes the new-schedule screen.
        assertTrue(add.isFinishing());
        // Because the schedule repeats weekly, the date picker's info for the same day next week
        // is marked as having an event.
        waitFor(() -> DPCManager.getInstance().obtainDPInfo(LocalDate.now().plusWeeks(1)).isSelectEvent);     // the strip's dot on its next week's day

        // the saved schedule in the week list, which stays, its tab highlighted
        waitFor(() -> workDone() && weekShows(calendar, "拜访王总"));
        // The selected tab is marked by its background: the week tab has one and the day tab has
        // none.
        assertTrue(calendar.findViewById(R.id.tv_week).getBackground() != null && calendar.findViewById(R.id.tv_day).getBackground() == null);
    }

    @Test
    public void noReminder() throws Exception {
        // The calendar opens with no schedules stored.
        CalendarActivity calendar = calendar("13840000010");
        calendar.findViewById(R.id.add_schedule).performClick();
        NewScheduleActivityNew add = next(NewScheduleActivityNew.class);
        ((TextView) add.findViewById(R.id.input_schedule)).setText("不必提醒");
        // The reminder dialog opens with 30分钟前 ticked by default.
        android.support.v7.app.AlertDialog dialog = reminders(add);
        pick(dialog, 0);     // 不提醒 unticks 30分钟前
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "不提醒".equals(((TextView) add.findViewById(R.id.remind_type)).getText().toString())     // alone
                && ((android.view.ViewGroup) add.findViewById(R.id.reminder_layout)).getChildCount() == 1);
        dialog = reminders(add);
        pick(dialog, 0);     // then none ticked: 不提醒 all the same
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        done(add);
        waitFor(add::isFinishing);
        // With no reminder, "0" is stored in place of a list of seconds.
        assertEquals("0", KMHelper.impl(IScheduleDB.class).findDayScheduleSelfAll(LocalDate.now().toString()).get(0).getReminders());
        // The list tab shows rows that can be tapped, unlike the drawn week view.
        tab(calendar, R.id.tv_list);
        // The tap goes to the row's schedule_content, the part that opens the schedule's detail.
        row(calendar, R.id.recyclerScheduleList, R.id.schedule_title, "不必提醒").findViewById(R.id.schedule_content).performClick();
        ScheduleDetailCreateActivityNew detail = next(ScheduleDetailCreateActivityNew.class);
        waitFor(() -> "不必提醒".equals(((TextView) detail.findViewById(R.id.schedule_title)).getText().toString()));
        // The detail screen reads the stored "0" back as 不提醒.
        assertEquals("不提醒", ((TextView) detail.findViewById(R.id.remind_type)).getText().toString());
    }

    @Test
    public void remindersPickedAfterTurning() throws Exception {
        // The new-schedule screen's intent is left queued, so it can be built below through a
        // controller instead of next.
        calendar("13840000593").findViewById(R.id.add_schedule).performClick();
        // An ActivityController is used so the screen can be recreated; setup runs it through
        // create, start, resume and visible.
        org.robolectric.android.controller.ActivityController<NewScheduleActivityNew> screen = Robolectric.buildActivity(NewScheduleActivityNew.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The dialog is opened on the first instance of the screen.
        reminders(screen.get());
        // recreate destroys the activity and builds a new one from its saved state, and the dialog
        // fragment is restored in the new fragment manager under the same tag.
        screen.recreate();     // the device turned with the reminder dialog open
        // From here on, the rebuilt instance is used; the first one is destroyed.
        NewScheduleActivityNew add = screen.get();
        // The dialog is looked up again on the new instance, because the one opened before the
        // recreate belongs to the destroyed activity.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("ChoiceScheReminderDialog")).getDialog();
        pick(dialog, 6);     // 1小时前, and 30分钟前 still ticked
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two children in reminder_layout mean both ticks survived the recreate and were applied
        // to the rebuilt screen.
        waitFor(() -> ((android.view.ViewGroup) add.findViewById(R.id.reminder_layout)).getChildCount() == 2);
    }

    /** the new schedule's reminder dialog */
    static android.support.v7.app.AlertDialog reminders(NewScheduleActivityNew add) {
        // Tapping the reminder row shows the dialog fragment tagged ChoiceScheReminderDialog, and
        // idling lets the fragment transaction run.
        add.findViewById(R.id.reminder_layout).performClick();
        ShadowLooper.idleMainLooper();
        return (android.support.v7.app.AlertDialog) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("ChoiceScheReminderDialog")).getDialog();
    }

    /** the list that the calendar shows */
    static Fragment shown(CalendarActivity calendar) {
        // schedules_layout is the container into which the calendar swaps its day, week and month
        // list fragments.
        return calendar.getSupportFragmentManager().findFragmentById(R.id.schedules_layout);
    }

    /** the calendar shows the week list, and the schedule of that title is in it */
    static boolean weekShows(CalendarActivity calendar, String title) {
        Fragment shown = shown(calendar);
        // The fragment's view is null before it is created or after it is destroyed, so it is
        // checked before weekViewWeek is looked up in it.
        return shown instanceof ScheduleForWeekListFragment && shown.getView() != null && shows(shown.getView().findViewById(R.id.weekViewWeek), title);
    }

    /** the week (or day) view has the schedule of that title */
    @SuppressWarnings("unchecked")
    static boolean shows(WeekView week, String title) {
        try {
            // WeekView's event lists are private fields, so they are read by reflection instead of
            // through what the view draws.
            Field timed = WeekView.class.getDeclaredField("mEvents"), allDay = WeekView.class.getDeclaredField("mAllDayEvents");
            timed.setAccessible(true);
            allDay.setAccessible(true);
            // mEvents is three levels of lists and mAllDayEvents two levels, and both are
            // flattened into one stream of events that is matched on name.
            return Stream.concat(((List<List<List<WeekViewEvent>>>) timed.get(week)).stream().flatMap(List::stream).flatMap(List::stream),
                    ((List<List<WeekViewEvent>>) allDay.get(week)).stream().flatMap(List::stream)).anyMatch(e -> title.equals(e.getName()));
        } catch (ReflectiveOperationException e) {
            // A missing field becomes an AssertionError, so the test fails plainly instead of
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void scheduleReminders() throws Exception {
        // Signed in but not yet on any screen, so everything below is stored before the reminder
        // service runs.
        signedIn("13840000003");
        // Midnight today has already passed whenever the test runs, so a reminder at the start is
        // already due, and the schedule still falls on today.
        LocalDateTime due = LocalDate.now().toLocalDateTime(LocalTime.MIDNIGHT);     // already due, and today at any hour
        KMSchedule call = KMHelper.impl(IScheduleDB.class).findScheduleById(schedule("给李总回电话", due));     // with 李总
        // The customer id links the schedule to 李总, so its reminder is later listed as
        // "李总:给李总回电话".
        call.setCid(HomeJobsTest.customer("李总", null));
        KMHelper.kmDBSession().getKMScheduleDao().update(call);
        // Two more schedules due today, one to be deleted and one to be moved, each lowering the
        // badge by one.
        schedule("取消的会", due);
        schedule("改期的会", due);
        // Started six days ago and repeated weekly, so its next occurrence is tomorrow, 6 + 1 = 7
        // days on.
        KMSchedule weekly = KMHelper.impl(IScheduleDB.class).findScheduleById(schedule("例会", due.minusDays(6)));
        weekly.setRepeatType(3);     // 每周重复, its day tomorrow, reminded 1天前
        // 86400 seconds is one day, so the reminder for tomorrow's occurrence is due today.
        weekly.setReminders("86400");
        KMHelper.impl(IScheduleDB.class).updateSchedule(weekly);
        // saving a schedule starts the reminder service; its due reminders are raised
        runStarted(ReminderService.class);
        // Four unread reminders: the three schedules started at midnight and the weekly one
        // reminded a day ahead.
        waitFor(() -> KMHelper.impl(IScheduleDB.class).getNotReadRemindCount() == 4);

        HomeActivity home = synced();
        // tv_tab_count is the count badge on the bottom navigation's first tab.
        TextView badge = ((android.view.ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0).findViewById(R.id.tv_tab_count);
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null && "4".equals(badge.getText().toString()));
        CalendarActivity calendar = calendar(home);     // one deleted in the calendar, one put off a year in 编辑日程: the badge counts one each
        tab(calendar, R.id.tv_list);
        row(calendar, R.id.recyclerScheduleList, R.id.schedule_title, "取消的会").findViewById(R.id.schedule_content).performClick();
        ScheduleDetailCreateActivityNew detail = next(ScheduleDetailCreateActivityNew.class);
        waitFor(() -> "取消的会".equals(((TextView) detail.findViewById(R.id.schedule_title)).getText().toString()));
        detail.findViewById(R.id.delete_layout).performClick();
        confirm();
        // Deleting one of the due schedules drops its reminder, so the count goes from 4 to 3.
        waitFor(() -> "3".equals(badge.getText().toString()));
        row(calendar, R.id.recyclerScheduleList, R.id.schedule_title, "改期的会").findViewById(R.id.schedule_content).performClick();
        // The detail's title_right menu item opens 编辑日程.
        next(ScheduleDetailCreateActivityNew.class).toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        EditScheduleActivity edit = next(EditScheduleActivity.class);
        edit.findViewById(R.id.start_time_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The first wheel of the time dialog is the year.
        AbstractWheel year = (AbstractWheel) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wheels)).getChildAt(0);
        // One year later, the schedule is no longer due, so its reminder leaves the count.
        year.setCurrentItem(year.getCurrentItem() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        done(edit);
        // The count reaches 2 only after the edit is saved and its screen has closed.
        waitFor(() -> edit.isFinishing() && "2".equals(badge.getText().toString()));
        home.findViewById(R.id.tv_reminder_count).performClick();
        ReminderActivity reminders = next(ReminderActivity.class);
        // A schedule reminder row shows the customer's name, a colon and the title.
        row(reminders, R.id.remind_list, R.id.content, "李总:给李总回电话").findViewById(R.id.itemLayout).performClick();
        ScheduleRemindActivity remind = next(ScheduleRemindActivity.class);
        // The due schedule of 李总 is listed on the schedule reminder screen.
        row(remind, R.id.recyclerScheduleRemind, R.id.scheduleTitle, "给李总回电话");
        View meeting = row(remind, R.id.recyclerScheduleRemind, R.id.scheduleTitle, "例会");     // tomorrow's, to come
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The start is shown with the month and day, so for a tomorrow of 1 February the text must
        // contain "2月1日".
        assertTrue(((TextView) meeting.findViewById(R.id.startTime)).getText().toString().contains(tomorrow.getMonthOfYear() + "月" + tomorrow.getDayOfMonth() + "日"));
        // A reminder for a schedule still to come is not marked 已过期.
        assertTrue(!"已过期".equals(((TextView) meeting.findViewById(R.id.dTime)).getText().toString()));
        // Opening the schedule reminder screen marks its reminders as read.
        waitFor(() -> KMHelper.impl(IScheduleDB.class).getNotReadRemindCount() == 0);     // seen
        row(remind, R.id.recyclerScheduleRemind, R.id.scheduleTitle, "给李总回电话").findViewById(R.id.item_layout).performClick();     // one deleted from here: the other stays
        ScheduleDetailCreateActivityNew callDetail = next(ScheduleDetailCreateActivityNew.class);
        waitFor(() -> "给李总回电话".equals(((TextView) callDetail.findViewById(R.id.schedule_title)).getText().toString()));
        callDetail.findViewById(R.id.relate_cus).performClick();     // 李总 renamed on his home: the reminders under it follow
        CustomerJobsTest.renameOnHome(next(CustomerHomeActivity.class), "李总", "李经理");
        // Both open lists, the schedule reminders and the reminder overview, pick up the new name
        // without being reopened.
        row(remind, R.id.recyclerScheduleRemind, R.id.clientName, "李经理");
        row(reminders, R.id.remind_list, R.id.content, "李经理:给李总回电话");
        callDetail.findViewById(R.id.delete_layout).performClick();
        confirm();
        // workDone holds the check until the deletion's background work has ended, and then the
        // call row must be gone.
        waitFor(() -> workDone() && !ContactPlanJobsTest.shows(remind.findViewById(R.id.recyclerScheduleRemind), "给李总回电话"));
        // The weekly meeting's reminder remains after the other schedule is deleted.
        row(remind, R.id.recyclerScheduleRemind, R.id.scheduleTitle, "例会");
    }

    @Test
    public void reminderDatedAcrossTheMonthsEnd() throws Exception {
        signedIn("13840000011");
        // The sync is run first, so its own work does not mix with the reminder checked here.
        HomeActivity home = synced();
        // Clearing the queue drops earlier service intents, so runStarted below runs the
        // ReminderService that the save queues.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The clock is fixed at 31 January 2027 at noon, and LocalDate.now and LocalDateTime.now
        // read it from here on.
        DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2027, 1, 31, 12, 0).toDate().getTime());     // a Sunday, the month's last day
        try {
            // Monday 25 January at 11:55, repeated weekly, next falls on Monday 1 February; one
            // day before is 31 January at 11:55, before the fixed noon, so exactly one reminder is
            // due.
            KMSchedule weekly = KMHelper.impl(IScheduleDB.class).findScheduleById(schedule("周一例会", new LocalDateTime(2027, 1, 25, 11, 55)));
            weekly.setRepeatType(3);     // every Monday, reminded 1天前
            weekly.setReminders("86400");
            KMHelper.impl(IScheduleDB.class).updateSchedule(weekly);
            runStarted(ReminderService.class);
            waitFor(() -> KMHelper.impl(IScheduleDB.class).getNotReadRemindCount() == 1);
            home.findViewById(R.id.tv_reminder_count).performClick();
            // The reminder overview titles this group 日程提醒.
            row(next(ReminderActivity.class), R.id.remind_list, R.id.title, "日程提醒").findViewById(R.id.itemLayout).performClick();
            View meeting = row(next(ScheduleRemindActivity.class), R.id.recyclerScheduleRemind, R.id.scheduleTitle, "周一例会");
            // The date has to move from January to February: the next day after 31 January is
            // shown as 2月1日, a Monday, marked as tomorrow.
            assertTrue(((TextView) meeting.findViewById(R.id.startTime)).getText().toString().startsWith("2月1日  周一  (明天)"));
        } finally {
            // The system clock is restored even when an assertion fails, so later tests are not
            // left with a fixed date.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** a customer whose birthday is today */
    static void birthdayToday(String name) {
        // Zero days ahead, so the birthday falls on today's month and day.
        birthdayIn(name, 0);
    }

    /** a customer whose birthday is in that many days */
    static KMCustomer birthdayIn(String name, int days) {
        KMCustomer customer = new KMCustomer();
        customer.setFullName(name);
        customer.setStatus(1);
        // The returned row id becomes the birthday's cid, and callers read the same id back
        // through the customer's getId.
        long cid = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        KMCustomerBirthday birthday = new KMCustomerBirthday();
        birthday.setCid(cid);
        // A birth year of 1980 is stored, so ages and years are computed against it.
        birthday.setYear(1980);
        // Month and day come from today plus the offset, so for 31 January and 3 days the birthday
        // is 3 February.
        birthday.setMonth(LocalDate.now().plusDays(days).getMonthOfYear());
        birthday.setDay(LocalDate.now().plusDays(days).getDayOfMonth());
        birthday.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerBirthdayDao().insert(birthday);
        return customer;
    }

    @Test
    public void birthdayInTheCalendar() throws Exception {
        signedIn("13840000005");
        // 28 February 2027 is the last day of that month, since 2027 is not a leap year.
        DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2027, 2, 28, 12, 0).toDate().getTime());     // a 28 February with no 29th
        try {
            CalendarActivity calendar = calendar();
            // A Gregorian birthday on today, the fixed 28 February.
            KMCustomerBirthday born = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(birthdayIn("钱七", 0).getId())).unique();
            // With realYear set, the detail can show the full date and its lunar equivalent, as
            // checked at the end.
            born.setRealYear(1980);     // born 28 February 1980, 正月十三
            KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(born);
            KMCustomerBirthday leap = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(birthdayIn("郑四", 0).getId())).unique();
            // A 29 February birthday must still appear on 28 February in a year without a 29th.
            leap.setDay(29);     // born 29 February
            KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(leap);
            KMCustomerBirthday lunar = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(birthdayIn("孙九", 0).getId())).unique();
            lunar.setType(1);     // born 正月廿一, a day of this month with no other birthday
            lunar.setMonth(1);
            lunar.setDay(21);
            KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(lunar);
            // The list tab is used because its rows carry the customer names that are searched.
            tab(calendar, R.id.tv_list);
            // Birthday rows are titled with the customer's name followed by 的生日.
            row(calendar, R.id.recyclerScheduleList, R.id.client_name, "郑四的生日");
            row(calendar, R.id.recyclerScheduleList, R.id.client_name, "孙九的生日");
            row(calendar, R.id.recyclerScheduleList, R.id.client_name, "钱七的生日").findViewById(R.id.schedule_content).performClick();
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
        // The clock is already restored here, yet the detail keeps the birthday's stored year and
        // day.
        ScheduleDetailBirthdayActivity detail = next(ScheduleDetailBirthdayActivity.class);
        waitFor(() -> "钱七".equals(((TextView) detail.findViewById(R.id.client_name)).getText().toString()));
        // The detail shows the Gregorian date with its lunar date beside it.
        assertEquals("1980年2月28日  农历正月十三", ((TextView) detail.findViewById(R.id.client_bir_date)).getText().toString());
    }

    @Test
    public void contactCycleInTheCalendar() throws Exception {
        signedIn("13840000006");
        // The two customers are stored straight into the database before being added to a contact
        // cycle.
        long[] cids = new long[2];
        for (int i = 0; i < 2; i++) {     // 孙八 and 孙九, each a day overdue
            KMCustomer customer = new KMCustomer();
            customer.setFullName(i == 0 ? "孙八" : "孙九");
            customer.setStatus(1);
            cids[i] = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        }
        // The group id returned here is the one the two customers are added to.
        long daily = KMHelper.impl(ICycleDB.class).createCycleGroupGetUUID(1);
        KMHelper.impl(ICycleDB.class).addListCustomerToCycleGroup(java.util.Arrays.asList(cids[0], cids[1]), daily);
        for (long cid : cids) {
            KMContactReminder due = KMHelper.impl(ICycleDB.class).getCycleByCustomerUUID(cid);
            // The next contact date is set to yesterday, so each customer is one day overdue.
            due.setNextContactTime(LocalDate.now().minusDays(1).toString());
            KMHelper.kmDBSession().getKMContactReminderDao().update(due);
        }
        // The sync runs before the badge is checked, so its work does not change the count
        // afterwards.
        HomeActivity home = synced();
        TextView badge = ((android.view.ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0).findViewById(R.id.tv_tab_count);
        // Each overdue customer counts once on the home badge.
        waitFor(() -> "2".equals(badge.getText().toString()));
        CalendarActivity calendar = calendar(home);
        tab(calendar, R.id.tv_list);
        RecyclerView rows = calendar.findViewById(R.id.recyclerScheduleList);
        for (int i = 0; i < 3 && !ContactPlanJobsTest.shows(rows, "孙八,孙九"); i++) {     // dragged down to yesterday (on the 1st, once the month before is in)
            waitFor(JobTestBase::workDone);
            // A slow downward drag of half the list's height scrolls it back toward earlier days,
            // and the loop stops after three tries or as soon as the row shows.
            touch(rows, rows.getWidth() / 2f, rows.getHeight() / 4f, rows.getHeight() / 2f, 2000);
            ShadowLooper.idleMainLooper();
        }
        // Customers of the same cycle row are listed joined by a comma.
        row(calendar, R.id.recyclerScheduleList, R.id.contact_client, "孙八,孙九").findViewById(R.id.schedule_content).performClick();
        ScheduleDetailCycleActivity detail = next(ScheduleDetailCycleActivity.class);
        TextView since = row(detail, R.id.recyclerSchDetailCycle, R.id.contact_name, "孙八").findViewById(R.id.contact_type);
        assertEquals("已经2天没有联络", since.getText().toString());     // as the contact plans count: the day overdue and the period's day
        row(detail, R.id.recyclerSchDetailCycle, R.id.contact_name, "孙九").findViewById(R.id.itemLayout).performLongClick();
        pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 1);     // 孙九 已联络: the home's badge counts him no more
        // The row leaves the detail list and the badge drops from 2 to 1.
        waitFor(() -> !ContactPlanJobsTest.shows(detail.findViewById(R.id.recyclerSchDetailCycle), "孙九") && "1".equals(badge.getText().toString()));

        // 变更周期 to every 2 months, back to the calendar: 孙八 not still due yesterday
        KMHelper.impl(ICycleDB.class).createCycleGroupGetUUID(60);
        row(detail, R.id.recyclerSchDetailCycle, R.id.contact_name, "孙八").findViewById(R.id.itemLayout).performLongClick();
        // Row 4 of the long-press menu opens the screen where the contact period is changed.
        pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 4);
        // The period row is found by its label and tapped to choose it.
        row(next(UpdateContactPeriodActivity.class), R.id.recyclerContactList, R.id.contact_name, "每2个月联络一次").findViewById(R.id.itemLayout).performClick();
        // 孙八 leaves the detail list once his period changes.
        waitFor(() -> !ContactPlanJobsTest.shows(detail.findViewById(R.id.recyclerSchDetailCycle), "孙八"));
        detail.onBackPressed();
        // With no one overdue, the badge is hidden, not shown with a zero.
        waitFor(() -> !ContactPlanJobsTest.shows(rows, "孙八") && badge.getVisibility() == View.GONE);
    }

    @Test
    public void dayViewOpensSchedule() throws Exception {
        CalendarActivity calendar = calendar("13840000007");
        // On a Sunday (day 7) the previous day is taken, and otherwise the next, so the day stays
        // in the Monday-to-Sunday week the strip shows.
        LocalDate other = LocalDate.now().plusDays(LocalDate.now().getDayOfWeek() == 7 ? -1 : 1);     // another day of this week
        // Midnight to 23:59 stores a timed schedule that fills the whole day, since all-day is set
        // to 0.
        schedule("整天培训", other.toLocalDateTime(LocalTime.MIDNIGHT), other.toLocalDateTime(new LocalTime(23, 59)));
        tab(calendar, R.id.tv_day);
        waitFor(JobTestBase::workDone);     // today's load, which the tab starts, done before another day's
        // Tapping the day in the strip moves the day view to it.
        tapDay(calendar, other);
        WeekView day = calendar.findViewById(R.id.weekView);
        waitFor(() -> shows(day, "整天培训"));
        // laid out and drawn as on the screen, then tapped where the day's hours are
        day.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        day.layout(0, 0, 720, 1280);
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        day.draw(canvas);
        day.draw(canvas);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; the point 400, 640 lies in
        // the middle of the view, inside the day's hours that the schedule fills.
        day.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 640, 0));
        day.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 400, 640, 0));
        // A full second of looper time lets any delayed tap handling run before the detail screen
        // is taken up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ScheduleDetailCreateActivityNew detail = next(ScheduleDetailCreateActivityNew.class);
        waitFor(() -> "整天培训".equals(((TextView) detail.findViewById(R.id.schedule_title)).getText().toString()));
        detail.findViewById(R.id.delete_layout).performClick();     // deleted: the week's list holds only the repeat below
        confirm();

        // Starting a week ago and repeated weekly, it falls on today again.
        KMSchedule weekly = KMHelper.impl(IScheduleDB.class).findScheduleById(schedule("每周例会", LocalDate.now().minusWeeks(1).toLocalDateTime(new LocalTime(9, 0))));
        weekly.setRepeatType(3);     // 每周重复, from a week ago
        KMHelper.impl(IScheduleDB.class).updateSchedule(weekly);
        waitFor(JobTestBase::workDone);     // the calendar's reload that the save starts, done before the tap
        calendar.findViewById(R.id.to_today).performClick();     // back to today's list, the weekly one on it
        // to_today hides once today is shown, and the day view must then hold the weekly schedule
        // and no longer the deleted one.
        waitFor(() -> calendar.findViewById(R.id.to_today).getVisibility() == View.GONE && !shows(day, "整天培训") && shows(day, "每周例会"));
        tab(calendar, R.id.tv_week);
        // The weekly occurrence also shows in the week list.
        waitFor(() -> weekShows(calendar, "每周例会"));     // and in this week's list
    }

    /** taps that day, a day of the week that it shows, in the calendar's date strip */
    static void tapDay(CalendarActivity calendar, LocalDate day) {
        View strip = calendar.findViewById(R.id.main_dp);
        // The strip is split into seven columns, and x is the middle of the day's column; for a
        // width of 700 and a Wednesday (day 3), x = 100 × 2.5 = 250. y is 0.8 of a column's width
        // down from the top, and dy is 0, which makes a tap.
        touch(strip, strip.getWidth() / 7f * (day.getDayOfWeek() - 0.5f), strip.getWidth() / 7f * 0.8f, 0, 50);
    }

    /** a finger put on the view at x, y, moved by dy and lifted ms later */
    static void touch(View view, float x, float y, float dy, long ms) {
        // All three events share the same down time, as one gesture does.
        long t = SystemClock.uptimeMillis();
        // dispatchTouchEvent sends the events through the view's own dispatch, so a parent that
        // intercepts touches and its children both see them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single move halfway through the gesture carries the finger to y + dy, and the up is
        // sent at the same place, so a slow drag reads as a scroll, not a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms / 2, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void selectedTabTappedAgain() throws Exception {
        CalendarActivity calendar = calendar("13840000009");
        int[] tabs = {R.id.tv_day, R.id.tv_week, R.id.tv_list};
        // The list fragment expected for each tab, in the same order as tabs.
        Class<?>[] lists = {ScheduleForDayListFragment.class, ScheduleForWeekListFragment.class, ScheduleForMonthListFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Class<?> list = lists[i];
            tab(calendar, tabs[i]);
            waitFor(() -> list.isInstance(shown(calendar)) && workDone());
            // The fragment before the second tap is kept, to prove below that a new one replaced
            // it.
            Fragment before = shown(calendar);
            tab(calendar, tabs[i]);     // selected already: its list built again
            // Comparing by reference shows the list was built again, not merely left in place.
            waitFor(() -> list.isInstance(shown(calendar)) && shown(calendar) != before && workDone());
        }
        // the month list paged (the full month opened above it, the scroll folding it), then another day of the week that the strip shows tapped: the list goes to it
        calendar.findViewById(R.id.main_btn).performClick();
        RecyclerView rows = calendar.findViewById(R.id.recyclerScheduleList);
        // An upward drag of 40 pixels scrolls the list, which folds the month back and moves the
        // list on.
        touch(rows, rows.getWidth() / 2f, rows.getHeight() / 2f, -40, 2000);
        ShadowLooper.idleMainLooper();
        waitFor(JobTestBase::workDone);
        // paged is the day at the list's top; the tapped day is that week's Sunday, or its
        // Saturday when paged is itself a Sunday, so the two days always differ.
        LocalDate paged = top(calendar), day = paged.withDayOfWeek(paged.getDayOfWeek() == 7 ? 6 : 7);
        tapDay(calendar, day);
        waitFor(() -> day.equals(top(calendar))     // or in view, the list at its end
                || top(calendar).isBefore(day) && !calendar.findViewById(R.id.recyclerScheduleList).canScrollVertically(1));
    }

    /** the day of the month list's top row */
    static LocalDate top(CalendarActivity calendar) {
        ScheduleForMonthListFragment month = (ScheduleForMonthListFragment) shown(calendar);
        // The first visible position is mapped back to its item, and the item's localDate is that
        // row's day.
        return month.getItem(month.findFirstVisibleItemPosition()).localDate;
    }

    @Test
    public void birthdayReminders() throws Exception {
        signedIn("13840000004");
        // The birthday is stored before the reminder service runs, so the service finds it.
        birthdayToday("赵六");
        // the reminder service, as started for all birthdays
        Robolectric.buildService(ReminderService.class, new Intent().putExtra("state_reminder_key", 273)).create().startCommand(0, 1);
        // The service derives one local birthday row from the stored birthday.
        waitFor(() -> KMHelper.kmDBSession().getLocalCustomerBirthdayDao().count() == 1);

        HomeActivity home = synced();
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null);
        home.findViewById(R.id.tv_reminder_count).performClick();
        ReminderActivity reminders = next(ReminderActivity.class);
        // The overview sums up today's birthdays in one row: 今天有1人过生日.
        row(reminders, R.id.remind_list, R.id.content, "今天有1人过生日").findViewById(R.id.itemLayout).performClick();
        BirthdayReminderActivity list = next(BirthdayReminderActivity.class);
        // The birthday reminder list names the customer.
        row(list, R.id.birthday_recyclerView, R.id.name, "赵六");
    }

    /** a place typed in 编辑日程's address search and taken as typed: the editor shows it, and the app stays open */
    @Test
    public void typedPlaceForAnEditedSchedule() throws Exception {
        // The map's current and chosen cities are static fields that the search changes, so they
        // are saved here and put back in the finally block.
        String located = ClientConstans.currentCity, chosen = ClientConstans.choiceCity;     // the map's cities, as they were after
        // The location given here is the place that the address search finds.
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路,第一百货");     // a place to find, as in ClientMapJobsTest
        try {
            CalendarActivity calendar = calendar("13840000930", "周会");
            // The home that calendar opened on the way to the calendar, checked at the end to be
            // still open.
            HomeActivity home = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
            tab(calendar, R.id.tv_list);
            row(calendar, R.id.recyclerScheduleList, R.id.schedule_title, "周会").findViewById(R.id.schedule_content).performClick();
            next(ScheduleDetailCreateActivityNew.class).toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
            EditScheduleActivity edit = next(EditScheduleActivity.class);
            // The address row can sit among the extra settings, which more_set_layout opens when
            // it is hidden.
            if (!edit.findViewById(R.id.add_address_layout).isShown()) edit.findViewById(R.id.more_set_layout).performClick();
            ShadowLooper.idleMainLooper();
            edit.findViewById(R.id.add_address_layout).performClick();
            next(AddAddressActivity.class).findViewById(R.id.search_layout).performClick();
            SearchAddressActivity search = next(SearchAddressActivity.class);
            EditText words = search.findViewById(R.id.input_search_client);
            words.setText("南京东路");
            // The IME search action starts the search just as the keyboard's search key would.
            words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = search.findViewById(R.id.recyclerSearchAddress);
            // The first row offers the typed words themselves as the place, ahead of the search
            // results.
            waitFor(() -> found.getChildCount() > 1 && "使用位置:南京东路".equals(((TextView) found.getChildAt(0).findViewById(R.id.poiName)).getText().toString()));
            found.getChildAt(0).findViewById(R.id.layoutSearchAddress).performClick();
            waitFor(() -> "南京东路".equals(((TextView) edit.findViewById(R.id.add_address_address)).getText().toString()));
            // Taking the typed place returns to 编辑日程 with the address filled in, and every screen
            // below it stays open.
            assertTrue(!edit.isFinishing() && !calendar.isFinishing() && !home.isFinishing());
        } finally {
            System.clearProperty("amap.location");
            ClientConstans.currentCity = located;
            // The static cities are restored, so later tests start from the same map state.
            ClientConstans.choiceCity = chosen;
        }
    }

    @Test
    public void editAndDeleteSchedule() throws Exception {
        CalendarActivity calendar = calendar("13840000002", "周会");
        // A place is stored for the schedule and shown on its detail.
        kmt.sqlite.kemai.KMLocation place = new kmt.sqlite.kemai.KMLocation();     // held in 会议室
        place.setDetail("会议室");
        place.setRelativeType(2);
        // 周会 is the only schedule today, so the first row of today's list is it, and its id ties
        // the place to it.
        place.setRelateId(KMHelper.impl(IScheduleDB.class).findDayScheduleSelfAll(LocalDate.now().toString()).get(0).getId());
        KMHelper.impl(IScheduleDB.class).addOrRepleaseScheduleLocation(place);
        // The same schedule is loaded by id to set its customer.
        KMSchedule held = KMHelper.impl(IScheduleDB.class).findScheduleById(place.getRelateId());     // with 周瑜
        held.setCid(HomeJobsTest.customer("周瑜", null));
        KMHelper.kmDBSession().getKMScheduleDao().update(held);
        tab(calendar, R.id.tv_list);
        row(calendar, R.id.recyclerScheduleList, R.id.schedule_title, "周会").findViewById(R.id.schedule_content).performClick();
        ScheduleDetailCreateActivityNew detail = next(ScheduleDetailCreateActivityNew.class);
        waitFor(() -> "周会".equals(((TextView) detail.findViewById(R.id.schedule_title)).getText().toString()));
        // The address row shows on the detail with the stored place.
        assertTrue(detail.findViewById(R.id.address_layout).isShown() && "会议室".equals(((TextView) detail.findViewById(R.id.add_address_address)).getText().toString()));

        detail.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        EditScheduleActivity edit = next(EditScheduleActivity.class);
        TextView title = edit.findViewById(R.id.input_schedule);
        // The editor loads the stored title before it is changed.
        waitFor(() -> "周会".equals(title.getText().toString()));
        title.setText("周会改到下午");
        edit.findViewById(R.id.clear_add_address).performClick();     // and its place taken off
        done(edit);     // it overlaps itself: the dialog's 取消 saves nothing
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog overlap = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The overlap dialog's negative button reads 取消.
        assertEquals("取消", overlap.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        overlap.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling left the stored title unchanged.
        assertEquals("周会", KMHelper.impl(IScheduleDB.class).findDayScheduleSelfAll(LocalDate.now().toString()).get(0).getScheduleTitle());
        done(edit);     // its button that reads 仍然保存 saves all the same
        // Saving again shows a new dialog instance, so the wait is for one other than the
        // cancelled dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != overlap && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog again = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The button is chosen by its text, so the test does not depend on which side 仍然保存 sits
        // on.
        Stream.of(again.getButton(AlertDialog.BUTTON_POSITIVE), again.getButton(AlertDialog.BUTTON_NEGATIVE))
                .filter(b -> "仍然保存".equals(b.getText().toString())).findFirst().get().performClick();
        waitFor(edit::isFinishing);
        // The list row takes the new title after the save.
        row(calendar, R.id.recyclerScheduleList, R.id.schedule_title, "周会改到下午");
        // The detail, still open under the editor, drops the place that was cleared.
        waitFor(() -> detail.findViewById(R.id.address_layout).getVisibility() == View.GONE);     // the detail shows no place
        detail.findViewById(R.id.relate_cus).performClick();     // 周瑜 renamed on his home: the detail and the list under it follow
        CustomerJobsTest.renameOnHome(next(CustomerHomeActivity.class), "周瑜", "周公瑾");
        waitFor(() -> "周公瑾".equals(((TextView) detail.findViewById(R.id.relate_cus_name)).getText().toString()));
        // The list row also shows the customer's new name.
        row(calendar, R.id.recyclerScheduleList, R.id.client_name, "周公瑾");

        detail.findViewById(R.id.delete_layout).performClick();
        confirm();
        // The deletion removes the only schedule today, so today's list ends up empty.
        waitFor(() -> KMHelper.impl(IScheduleDB.class).findDayScheduleSelfAll(LocalDate.now().toString()).isEmpty());
    }

    @Test
    public void birthdaySetting() throws Exception {
        signedIn("13840000008");
        KMCustomer customer = new KMCustomer();
        customer.setFullName("周九");
        customer.setStatus(1);
        // The customer is stored without a birthday, so the setting screen starts empty.
        long cid = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        // birthdays() syncs, opens the reminders and their 生日提醒 list, and from there the customer
        // list.
        birthdays().findViewById(R.id.goCustomerList).performClick();
        next(ClientListActivity.class).findViewById(R.id.search_layout).performClick();
        SearchActivity search = next(SearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("周九");
        // The search list's rows are found by the customer's name.
        row(search, R.id.recyclerSearchClient, R.id.clientName, "周九").findViewById(R.id.itemLayout).performClick();
        BirthdaySettingActivity setting = next(BirthdaySettingActivity.class);
        waitFor(() -> "选择生日".equals(((TextView) setting.findViewById(R.id.tv_birthday)).getText().toString()));     // its biz found none
        // Finishing before a birthday is chosen shows the 未选择生日 toast and saves nothing.
        setting.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);     // none chosen yet
        waitFor(() -> "未选择生日".equals(ShadowToast.getTextOfLatestToast()));

        setting.findViewById(R.id.ll_select_birthday).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog wheel = ShadowDialog.getLatestDialog();     // lunar 2023年闰二月初六
        // The lunar tab switches the wheels to lunar years, months and days.
        wheel.findViewById(R.id.nongLiTab).performClick();
        android.view.ViewGroup wheels = wheel.findViewById(R.id.cdp);
        ((AbstractWheel) wheels.getChildAt(0)).setCurrentItem(2023 - 1901);
        ((AbstractWheel) wheels.getChildAt(1)).setCurrentItem(2);     // 正月 二月 闰二月
        ((AbstractWheel) wheels.getChildAt(2)).setCurrentItem(5);
        // tv_sure takes the wheels' values as the chosen birthday.
        wheel.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        setting.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        ShadowLooper.idleMainLooper();
        // Row 0 of the dialog after finishing goes back to the customers.
        pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 0);     // back to the customers
        waitFor(() -> KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder()
                .where(KMCustomerBirthdayDao.Properties.Cid.eq(cid)).unique() != null);
        // The leap month chosen in the wheel is stored as isLeap 1.
        assertEquals(1, KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(cid)).unique().getIsLeap());
    }

    /** the home screen's reminders, their 生日提醒 */
    static BirthdayReminderActivity birthdays() throws Exception {
        // Sync first, so the home's reminder count view exists and its work is done.
        HomeActivity home = synced();
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null);
        home.findViewById(R.id.tv_reminder_count).performClick();
        ReminderActivity reminders = next(ReminderActivity.class);
        // The birthday group of the reminder overview is titled 生日提醒.
        row(reminders, R.id.remind_list, R.id.title, "生日提醒").findViewById(R.id.itemLayout).performClick();
        return next(BirthdayReminderActivity.class);
    }

    @Test
    public void birthdayFromTheCustomerList() throws Exception {
        signedIn("13840000591");
        KMCustomer customer = new KMCustomer();
        customer.setFullName("吴十");
        customer.setStatus(1);
        long cid = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        BirthdayReminderActivity list = birthdays();
        list.findViewById(R.id.goCustomerList).performClick();
        row(next(ClientListActivity.class), R.id.recyclerClientList, R.id.clientName, "吴十").findViewById(R.id.itemLayout).performClick();
        BirthdaySettingActivity setting = next(BirthdaySettingActivity.class);
        setting.findViewById(R.id.ll_select_birthday).performClick();
        ShadowLooper.idleMainLooper();
        // The first wheel of the date dialog is the year, which starts on -- with no year chosen.
        View year = ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.cdp)).getChildAt(0);     // on --
        // A bitmap the size of the wheel, so the wheel can be drawn into it and its pixels read.
        Bitmap drawn = Bitmap.createBitmap(year.getWidth(), year.getHeight(), Bitmap.Config.ARGB_8888);
        // A first draw before the drag, so the wheel has drawn itself once before it scrolls.
        year.draw(new Canvas(drawn));
        // Dragging down a fifth of the wheel's height over two seconds moves it one row, from --
        // onto this year.
        touch(year, year.getWidth() / 2f, year.getHeight() / 2f, year.getHeight() / 5f, 2000);     // a row down: this year
        ShadowLooper.idleMainLooper();
        // Erasing to transparent ensures the pixels read below come only from the second draw.
        drawn.eraseColor(0);
        year.draw(new Canvas(drawn));     // drawn again: the year's dark words in the band at the middle
        // The band is the middle fifth of the wheel, rows from 2/5 to 3/5 of its height, where the
        // chosen row sits.
        int[] band = new int[year.getWidth() * year.getHeight() / 5];
        drawn.getPixels(band, 0, year.getWidth(), 0, year.getHeight() * 2 / 5, year.getWidth(), year.getHeight() / 5);
        // p >>> 24 is a pixel's alpha and p & 0xFF its blue channel, so this asks for a mostly
        // opaque pixel with low blue; for a pixel 0xFF202020, alpha is 0xFF and blue is 0x20, so
        // it matches.
        assertTrue(java.util.Arrays.stream(band).anyMatch(p -> p >>> 24 > 0x80 && (p & 0xFF) < 0x80));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();     // today, with its year
        ShadowLooper.idleMainLooper();
        setting.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        ShadowLooper.idleMainLooper();
        pick((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), 0);     // back to the customers
        KMCustomerBirthdayDao birthdays = KMHelper.kmDBSession().getKMCustomerBirthdayDao();
        waitFor(() -> setting.isFinishing() && workDone() && birthdays.queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(cid)).unique() != null);
        // The stored birthday carries this year, the year the wheel was moved to.
        assertEquals(LocalDate.now().getYear(), birthdays.queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(cid)).unique().getYear());
        Intent started = null;     // the reminder service, as the setting started it last
        // The queue is drained, and the last ReminderService intent is kept so it can be run again
        // below.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (ReminderService.class.getName().equals(next.getComponent().getClassName())) started = next;
        }
        String[] leapNames = {"郑四", "郑五", "郑六"};
        // Each row holds type, realYear, month, day and isLeap, in the order of the setters below.
        int[][] leaps = {{0, 0, 2, 29, 0}, {1, 0, 2, 29, 1}, {1, 1988, 1, 13, 0}};     // born 29 Feb; lunar 闰二月廿九; lunar 1988 正月十三, that is 29 Feb 1988
        for (int i = 0; i < 3; i++) {
            // Each customer gets a birthday today, which is then overwritten with the row's
            // values.
            KMCustomerBirthday leap = birthdays.queryBuilder().where(KMCustomerBirthdayDao.Properties.Cid.eq(birthdayIn(leapNames[i], 0).getId())).unique();
            leap.setType(leaps[i][0]);
            leap.setRealYear(leaps[i][1]);
            leap.setMonth(leaps[i][2]);
            leap.setDay(leaps[i][3]);
            leap.setIsLeap(leaps[i][4]);
            birthdays.update(leap);
        }
        // The service is run with the kept intent, so the three birthdays are derived.
        Robolectric.buildService(ReminderService.class, started).create().startCommand(0, 1);

        // withMaximumValue gives the last day of February this year: 29 in a leap year, 28
        // otherwise, for example 28 February 2027.
        LocalDate today = LocalDate.now(), feb = today.withMonthOfYear(2).dayOfMonth().withMaximumValue();     // 29 Feb, or 28 in a year without it
        // Once February's end has passed, next year's is counted instead; from 1 March 2027 that
        // is 29 February 2028, 365 days ahead.
        int days = Days.daysBetween(today, feb.isBefore(today) ? feb.plusYears(1).dayOfMonth().withMaximumValue() : feb).getDays();
        assertTrue(((TextView) row(list, R.id.birthday_recyclerView, R.id.name, "郑五").findViewById(R.id.content)).getText().toString().startsWith("农历 闰二月廿九"));
        row(list, R.id.birthday_recyclerView, R.id.name, "郑六");
        View row = row(list, R.id.birthday_recyclerView, R.id.name, "郑四");
        // Zero days is shown as 今天生日, and any other count as that number followed by 天后生日.
        assertTrue(((TextView) row.findViewById(R.id.content)).getText().toString().contains(days == 0 ? "今天生日" : days + "天后生日"));
        row.findViewById(R.id.itemLayout).performClick();
        TextView distance = next(ScheduleDetailBirthdayActivity.class).findViewById(R.id.distance);
        // The detail's distance field shows the same day count as the list.
        waitFor(() -> (days + "").equals(distance.getText().toString()));
        row(list, R.id.birthday_recyclerView, R.id.name, "吴十").findViewById(R.id.itemLayout).performClick();
        ScheduleDetailBirthdayActivity detail = next(ScheduleDetailBirthdayActivity.class);
        waitFor(() -> "吴十".equals(((TextView) detail.findViewById(R.id.client_name)).getText().toString()));
        detail.findViewById(R.id.client_layout).performClick();
        CustomerHomeActivity page = next(CustomerHomeActivity.class);
        // The customer's tab layout needs more than three tabs before tab 3 can be selected.
        waitFor(() -> ((TabLayout) page.findViewById(R.id.tabLayout)).getTabCount() > 3);
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(3).select();
        row(page, R.id.recyclerCustomerInfo, R.id.item_title, "生日");
        // 郑五 is the only birthday stored with isLeap 1, so unique finds it.
        KMCustomerBirthday five = birthdays.queryBuilder().where(KMCustomerBirthdayDao.Properties.IsLeap.eq(1)).unique();
        five.setRealYear(2023);     // 郑五 born 2023 闰二月廿九, 19 April (二月廿九 is 20 March)
        five.setLocalBirthdayId(0L);     // derived again, as an edit does
        birthdays.update(five);
        KMCustomerBirthday six = birthdays.queryBuilder().where(KMCustomerBirthdayDao.Properties.RealYear.eq(1988)).unique();
        six.setLocalBirthdayId(0L);     // 郑六's too
        birthdays.update(six);
        // The clock is fixed at 1 April 2027, and the service is run again under it.
        DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2027, 4, 1, 12, 0).toDate().getTime());
        try {
            Robolectric.buildService(ReminderService.class, started).create().startCommand(0, 1);
            RecyclerView rows = list.findViewById(R.id.birthday_recyclerView);
            waitFor(() -> java.util.stream.IntStream.range(0, rows.getChildCount()).mapToObj(i -> rows.getChildAt(i).findViewById(R.id.content))
                    .anyMatch(t -> t != null && ((TextView) t).getText().toString().matches("农历 2023年闰二月廿九 .* 4岁")));     // 4 on 19 April
            assertTrue(((TextView) row(list, R.id.birthday_recyclerView, R.id.name, "郑六").findViewById(R.id.content)).getText().toString().contains("312天后生日"));     // 正月十三 was 19 Feb: next is 2028's, 7 Feb
            row(list, R.id.birthday_recyclerView, R.id.name, "郑六").findViewById(R.id.itemLayout).performClick();
            TextView left = next(ScheduleDetailBirthdayActivity.class).findViewById(R.id.distance);
            // The detail shows the same count as the list row.
            waitFor(() -> "312".equals(left.getText().toString()));
            DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2027, 1, 10, 12, 0).toDate().getTime());     // before the lunar new year: 2026's 正月十三 has passed
            row(list, R.id.birthday_recyclerView, R.id.name, "郑六").findViewById(R.id.itemLayout).performClick();
            TextView age = next(ScheduleDetailBirthdayActivity.class).findViewById(R.id.age);
            waitFor(() -> "38".equals(age.getText().toString()));     // born 1988, 38 since 1 March 2026
            DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2027, 2, 20, 12, 0).toDate().getTime());     // 正月十三 was 19 Feb, 28 Feb is ahead
            // The birthdays are derived again under the new date, this time with the intent used
            // for all birthdays.
            Robolectric.buildService(ReminderService.class, new Intent().putExtra("state_reminder_key", 273)).create().startCommand(0, 1);
            waitFor(() -> java.util.stream.IntStream.range(0, rows.getChildCount()).mapToObj(i -> rows.getChildAt(i).findViewById(R.id.content))
                    .anyMatch(t -> t != null && ((TextView) t).getText().toString().equals("农历 1988年正月十三  352天后生日  40岁")));     // 40 at 2028's, 7 Feb
        } finally {
            // The system clock is restored even if a wait fails.
            DateTimeUtils.setCurrentMillisSystem();
        }
        row(list, R.id.birthday_recyclerView, R.id.name, "郑五").findViewById(R.id.itemLayout).performClick();
        TextView born = next(ScheduleDetailBirthdayActivity.class).findViewById(R.id.client_bir_date);
        // The detail shows the lunar date with its stored year 2023, set above.
        waitFor(() -> "农历2023年闰二月廿九".equals(born.getText().toString()));
    }

    @Test
    public void birthdaysUnderTheirHeadings() throws Exception {
        signedIn("13840000592");
        // One picture file is shared as the avatar of all three customers.
        String photo = MyJobsTest.picture(RuntimeEnvironment.getApplication().getFilesDir(), MyJobsTest.PICTURE).getPath();
        String[] names = {"郑一", "郑二", "郑三"}, headings = {"最近7天", "最近30天", "30天以后"};
        // Days ahead matched to the headings: 3 falls under 最近7天, 20 under 最近30天 and 100 under
        // 30天以后.
        int[] days = {3, 20, 100};
        for (int i = 0; i < 3; i++) {
            KMCustomer customer = birthdayIn(names[i], days[i]);
            // Each customer gets a category, and the row's flag must show a background for it.
            customer.setCategory(i + 1);
            customer.setAvatar(photo);
            KMHelper.kmDBSession().getKMCustomerDao().update(customer);
        }
        // The reminder service derives one local birthday for each of the three customers, counted
        // next.
        Robolectric.buildService(ReminderService.class, new Intent().putExtra("state_reminder_key", 273)).create().startCommand(0, 1);
        waitFor(() -> KMHelper.kmDBSession().getLocalCustomerBirthdayDao().count() == 3);
        BirthdayReminderActivity list = birthdays();
        for (int i = 0; i < 3; i++) {
            View row = row(list, R.id.birthday_recyclerView, R.id.name, names[i]);
            // Each of these rows is the first of its group, so each shows its heading.
            assertEquals(headings[i], ((TextView) row.findViewById(R.id.header)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.header).getVisibility());
            assertTrue(row.findViewById(R.id.flag).getBackground() != null);
            assertTrue(!((TextView) row.findViewById(R.id.content)).getText().toString().contains("岁"));     // no year, so no age
            // Each row shows the stored picture as the customer's avatar.
            MyJobsTest.showsThePicture(row.findViewById(R.id.avatar));
        }
    }
}
