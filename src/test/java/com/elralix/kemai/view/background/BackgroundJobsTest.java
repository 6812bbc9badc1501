/*
 * Drives the app's background work end to end against the server named by the kemai.server
 * property. It covers the sync started after login or by tapping rl_sync, the reminder counts on
 * the customers tab badge, the network-change broadcast, push messages turned into notifications
 * and taps on them, and the call pop-up of WindowService. Robolectric records service starts
 * without running them. So started() takes the matching start the app queued, and runStartedSync
 * and runStartedReminders run it through buildService as the system would. The tests lean on the
 * inherited helpers signedIn, next, waitFor and workDone, and several of them read or clear the
 * application's shared queue of started services and activities.
 */
package com.elralix.kemai.view.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.receiver.GetuiReceiver;
import com.elralix.kemai.service.ReminderService;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.calendar.ScheduleDetailCreateActivityNew;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.ClientMapActivity;
import com.elralix.kemai.view.clientmap.ClientMapJobsTest;
import com.elralix.kemai.view.home.telphone.WindowService;
import com.elralix.kemai.view.note.NoteJobsTest;
import com.elralix.kemai.view.session.NewFriendsListActivity;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.session.model.ChatConstance;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import j2w.team.J2WHelper;
import j2w.team.modules.threadpool.BackgroundType;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Background work from the app's start: sync after logging in, log out. */
public class BackgroundJobsTest extends JobTestBase {

    /**
     * An active customer with sid 0, that is, one without a server id yet; the first sync test
     * expects a non-zero sid after syncing.
     */
    static KMCustomer customer(String name) {
        KMCustomer c = new KMCustomer();
        c.setFullName(name);
        c.setSid(0L);
        c.setStatus(1);
        return c;
    }

    static KMCustomer local(String name) {
        // Clearing the session first makes the query read the database and not an entity cached
        // before the sync changed it; unique gives null when no row matches.
        KMHelper.kmDBSession().clear();
        return KMHelper.kmDBSession().getKMCustomerDao().queryBuilder().where(KMCustomerDao.Properties.FullName.eq(name)).unique();
    }

    /** the next start of service that the app asked for, with key in its extra (any when key < 0) */
    static Intent started(Class<?> service, String extra, int key) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] found = new Intent[1];
        // the app asks from its worker threads: wait until the start is there
        waitFor(() -> {
            // Starts are taken off the queue one by one, so any non-matching start met before the
            // match is consumed and lost to later calls.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                // getIntExtra falls back to -1, so with key >= 0 a start without the extra never
                // matches.
                if (i.getComponent().getClassName().equals(service.getName()) && (key < 0 || i.getIntExtra(extra, -1) == key)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** the sync that logging in asks for, run as the system runs the service */
    public static void runStartedSync() throws InterruptedException {
        // Any SyncService start is taken, whatever its state_key.
        Robolectric.buildService(SyncService.class, started(SyncService.class, "state_key", -1)).create().startCommand(0, 1);
    }

    /** the reminder work the app asked for (key), run as the system runs the service */
    static void runStartedReminders(int key) throws InterruptedException {
        Robolectric.buildService(ReminderService.class, started(ReminderService.class, "state_reminder_key", key)).create().startCommand(0, 1);
    }

    static HomeActivity homeScreen() {
        // HomeActivity.intent() asks for the home screen, and next hands back the activity that
        // start produced.
        HomeActivity.intent();
        return next(HomeActivity.class);
    }

    @Test
    public void syncAfterLoginBringsDownTheServersDataAndUploadsLocalChanges() throws Exception {
        signedIn("13820000101");
        // another device of the account has added a customer
        PushPostModel elsewhere = new PushPostModel();
        elsewhere.km_customer = new ArrayList<>(List.of(customer("李四")));
        // Pushed straight to the server as another device would do, so the server holds a customer
        // this phone has never seen.
        KMHelper.http(SyncHttp.class).pushChange(elsewhere);
        HomeActivity home = homeScreen();
        // this one a customer not yet synced
        KMHelper.kmDBSession().getKMCustomerDao().insert(customer("张三"));

        // the sync that logging in asks for, and one asked for by hand once it has pulled and before it imports: 张三 stays
        CountDownLatch queued = new CountDownLatch(1), pulled = new CountDownLatch(1), tapped = new CountDownLatch(1);
        // The steps below assume this executor runs one task at a time, in order: the first task
        // blocks it until queued opens, so the sync's work lines up behind it.
        ExecutorService worker = J2WHelper.threadPoolHelper().executor(BackgroundType.SINGLEWORK);
        worker.execute(() -> { try { queued.await(); } catch (InterruptedException e) { } });
        runStartedSync();
        // Queued after the sync's first work, this task opens pulled when it is reached and then
        // holds the worker on tapped while a second sync is requested by the tap.
        worker.execute(() -> { pulled.countDown(); try { tapped.await(); } catch (InterruptedException e) { } });
        queued.countDown();
        pulled.await();
        home.findViewById(R.id.rl_sync).performClick();
        runStartedSync();
        tapped.countDown();
        PullPostModel version = new PullPostModel();
        // A version of Integer.MAX_VALUE is used only to read the server's current version from
        // reinfo.version.
        version.version = Integer.MAX_VALUE;
        // Done once both customers are local, 张三 has status 2 and the local user version equals
        // the server's.
        waitFor(() -> local("李四") != null && local("张三") != null && local("张三").getStatus() == 2
                && KMHelper.impl(IUserDB.class).getUser().getVersion() == KMHelper.http(SyncHttp.class).pullUpdate(version).reinfo.version);
        assertTrue(local("张三").getSid() != 0);
        assertTrue(KMHelper.impl(IUserDB.class).getUser().getVersion() > 0);

        // 张三's category changed, and changed again while that change is being uploaded: the second goes up with the next sync
        long id = local("张三").getId(), pushed = KMHelper.http(SyncHttp.class).pullUpdate(version).reinfo.version;
        KMHelper.impl(ICustomerDB.class).changeCategoryCustomerList(id, 1);
        Runnable[] again = new Runnable[1];
        // The task re-queues itself on the worker while the server version is still pushed, and
        // makes the second change only once the version has moved, so that change lands after the
        // upload has gone up.
        again[0] = () -> { if (KMHelper.http(SyncHttp.class).pullUpdate(version).reinfo.version == pushed) worker.execute(again[0]); else KMHelper.impl(ICustomerDB.class).changeCategoryCustomerList(id, 2); };
        home.findViewById(R.id.rl_sync).performClick();
        runStartedSync();
        worker.execute(again[0]);
        waitFor(() -> local("张三").getCategory() == 2 && workDone());
        home.findViewById(R.id.rl_sync).performClick();
        runStartedSync();
        // A fresh PullPostModel asks for the server's data, which must come to show 张三 with
        // category 2.
        waitFor(() -> KMHelper.http(SyncHttp.class).pullUpdate(new PullPostModel()).reinfo.data.km_customer.stream().anyMatch(c -> c.getFullName().equals("张三") && c.getCategory() == 2));
    }

    @Test
    public void loggingInOnAnotherDeviceLogsThisOneOut() throws Exception {
        signedIn("13820000102");
        HomeActivity home = homeScreen();
        // Starts queued so far are dropped, so runStartedSync below picks up the one from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        LoginPostModel elsewhere = new LoginPostModel();
        elsewhere.account = "13820000102";
        elsewhere.password = "secret";
        // A second login of the account ends this device's session; the server answers its next
        // request with code 17.
        KMHelper.http(UserHttp.class).login(elsewhere);

        // the next request of this device (a sync asked for by hand) is refused
        home.findViewById(R.id.rl_sync).performClick();
        runStartedSync();
        // The refused request logs the app out, and the home screen then shows its login-state
        // row.
        waitFor(() -> !KMHelper.common(ICommon.class).isLogin());
        waitFor(() -> home.findViewById(R.id.rl_login_state).getVisibility() == View.VISIBLE);
        assertEquals("您的账号已在其他设备登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dueScheduleBirthdayAndContactPeriodAreRemindedOnTheCustomersTab() throws Exception {
        signedIn("13820000103");
        // a schedule due now, made on another device
        KMSchedule visit = new KMSchedule();
        // Five minutes in the past, so the start-time reminder "1" is due.
        LocalDateTime due = LocalDateTime.now().minusMinutes(5);
        visit.setScheduleTitle("拜访客户");
        visit.setStartTime(due.toString("yyyy-MM-dd HH:mm:ss"));
        visit.setEndTime(due.plusHours(1).toString("yyyy-MM-dd HH:mm:ss"));
        visit.setReminders("1");
        visit.setStatus(1);
        // and a customer whose contact period comes round today
        KMContactReminder period = new KMContactReminder();
        period.setNextContactTime(LocalDate.now().toString());
        period.setStatus(1);
        PushPostModel elsewhere = new PushPostModel();
        elsewhere.km_schedule = new ArrayList<>(List.of(visit));
        elsewhere.km_contact_reminder = new ArrayList<>(List.of(period));
        KMHelper.http(SyncHttp.class).pushChange(elsewhere);
        // and a customer born today, entered on this one
        KMCustomerBirthday birthday = new KMCustomerBirthday();
        // insert returns the new customer's id, which becomes the birthday's cid.
        birthday.setCid(KMHelper.kmDBSession().getKMCustomerDao().insert(customer("王五")));
        birthday.setRealYear(1990);
        birthday.setMonth(LocalDate.now().getMonthOfYear());
        birthday.setDay(LocalDate.now().getDayOfMonth());
        birthday.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerBirthdayDao().insert(birthday);
        HomeActivity home = homeScreen();
        // The count badge of the first tab in the bottom navigation.
        TextView badge = ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0).findViewById(R.id.tv_tab_count);

        runStartedSync();
        // Waits until the first pull has been stored before running the reminder starts that the
        // sync requested.
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() > 0);
        // the sync asks for the birthdays and the schedules' reminders to be worked out
        runStartedReminders(274);
        runStartedReminders(289);
        // Three: the due schedule, today's contact period and today's birthday.
        waitFor(() -> "3".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // the other device moves the schedule to tomorrow: after a sync by hand it is reminded no more
        visit.setSid(KMHelper.kmDBSession().getKMScheduleDao().loadAll().get(0).getSid());
        visit.setStartTime(due.plusDays(1).toString("yyyy-MM-dd HH:mm:ss"));
        elsewhere = new PushPostModel();
        elsewhere.km_schedule = new ArrayList<>(List.of(visit));
        KMHelper.http(SyncHttp.class).pushChange(elsewhere);
        // The local version before this sync, so the wait below ends only after a newer pull.
        int pulled = KMHelper.impl(IUserDB.class).getUser().getVersion();
        // Older starts are dropped, so the reminder starts taken below come from this sync.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        home.findViewById(R.id.rl_sync).performClick();
        runStartedSync();
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() > pulled);
        // the birthday pulled again loses its local reminder: the reminder work that the sync asks for makes it anew
        runStartedReminders(274);
        runStartedReminders(289);
        // Down to two: the schedule has moved to tomorrow.
        waitFor(() -> "2".equals(badge.getText().toString()));
    }

    @Test
    public void networkBackStartsSyncOnlyWhenLoggedIn() throws Exception {
        Intent networkChange = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        signedIn("13820000104");
        homeScreen();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        RuntimeEnvironment.getApplication().sendBroadcast(networkChange);
        waitFor(() -> true);
        // After the broadcast, a SyncService start with state_key 3 must have been queued.
        started(SyncService.class, "state_key", 3);

        // Read before logging out, so the pushes below still name this account.
        String me = KMHelper.config().userId;
        KMHelper.common(ICommon.class).logout();
        waitFor(() -> !KMHelper.common(ICommon.class).isLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(networkChange);
        waitFor(() -> true);
        // logged out: the sync is dropped, and no login screen is pushed on the user
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            assertNotEquals(SyncService.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the account's pushes to sign out and to see a schedule: only shown
        for (int type = 1; type <= 2; type++) push("{\"type\":" + type + ",\"user_id\":\"" + me + "\",\"title\":\"客脉\",\"content\":\"您的账号已在其他设备登陆\"}");
        assertEquals(2, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void syncAskedForByHandSaysWhenItFails() throws Exception {
        signedIn("13820000106");
        HomeActivity home = homeScreen();
        runStartedSync();
        // Waits for the first sync's result before the server address is swapped.
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() >= 0);
        String server = System.getProperty("kemai.server");
        // Loopback port 1 makes the sync's requests fail to connect; the real address is put back
        // in finally for the later tests.
        System.setProperty("kemai.server", "http://127.0.0.1:1/");
        try {
            home.findViewById(R.id.rl_sync).performClick();
            runStartedSync();
            // The hand-started sync shows exactly one toast with the failure text.
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("同步失败，请检查网络", ShadowToast.getTextOfLatestToast());
            // one started by the app itself fails quietly
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> true);
            runStartedSync();
            // Gives the sync started by the broadcast time to fail; the count must still be one.
            Thread.sleep(500);
            waitFor(() -> true);
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            System.setProperty("kemai.server", server);
        }
    }

    @Test
    public void aCustomerDeletedHereLeavesTheCustomerMap() throws Exception {
        // The location the app reads for the map, cleared in finally.
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        try {
            HomeActivity home = NoteJobsTest.home("13820000107");
            ClientMapJobsTest.customerIn(900101, "李四", "上海市", 31.20, 121.44);
            ClientMapJobsTest.customerIn(900102, "王五", "上海市", 31.21, 121.45);
            runStartedSync();
            waitFor(() -> local("李四") != null);
            // deleted on this phone: the sync that the deletion starts tells the server
            KMHelper.impl(ICustomerDB.class).deleteCustomerList(new ArrayList<>(List.of(local("李四").getId())));
            runStartedSync();
            waitFor(() -> local("李四") == null && workDone());
            // Opens the customer map from the home screen, and next gets the ClientMapActivity it
            // started.
            NoteJobsTest.widget(home, 3);
            RecyclerView list = next(ClientMapActivity.class).findViewById(R.id.recyclerClientMapList);
            waitFor(() -> list.getChildCount() > 0);
            assertEquals(1, list.getChildCount());
            assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.clientName)).getText().toString());
        } finally {
            System.clearProperty("amap.location");
            // choiceCity is shared static state, so it is set back to the current city for later
            // tests.
            ClientConstans.choiceCity = ClientConstans.currentCity;
        }
    }

    /**
     * Delivers a push to GetuiReceiver as a broadcast with action 10001 and the payload as bytes,
     * then idles the main looper so the receiver's work runs.
     */
    public static void push(String payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetuiReceiver.class);
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the posted notification with this text: the intent that it starts, for the home */
    public static Intent tapNotification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification tapped = null;
        // When several notifications carry the text, the last one listed is tapped.
        for (Notification n : shadowOf(manager).getAllNotifications()) if (text.equals(shadowOf(n).getContentText())) tapped = n;
        assertNotNull(tapped);
        // Sending the content intent must start HomeActivity, which is checked and returned.
        tapped.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void pushTapsOpenTheScheduleTheNewFriendsAndTheChat() throws Exception {
        signedIn("13820000105");
        KMSchedule visit = new KMSchedule();
        // Server id 12, the same as other_id in the push below, so the tap can find this schedule.
        visit.setSid(12L);
        visit.setScheduleTitle("拜访客户");
        visit.setStartTime("2030-01-02 10:00:00");
        visit.setEndTime("2030-01-02 11:00:00");
        visit.setReminders("1");
        visit.setStatus(1);
        KMHelper.kmDBSession().getKMScheduleDao().insert(visit);
        // A payload that is not JSON must post nothing: only three notifications are counted
        // below.
        push("{");
        push("{\"type\":2,\"user_id\":\"" + KMHelper.config().userId + "\",\"other_id\":\"12\",\"title\":\"日程提醒\",\"content\":\"10:00 拜访客户\"}");
        // then a friend request and a chat message, each in the bar beside the older ones
        push("{\"type\":3,\"other_id\":\"7\",\"title\":\"新的朋友\",\"content\":\"张三请求加你为朋友\"}");
        // A chat message reaches the same receiver as action 3001, with title, content and
        // conversation id.
        Intent message = new Intent(RuntimeEnvironment.getApplication(), GetuiReceiver.class).putExtra("action", 3001)
                .putExtra("title", "张三").putExtra("content", "你好").putExtra(ChatConstance.CONVERSATION_ID, "zhangsan");
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());

        // the oldest tapped first: the home starts from it and opens the schedule that the server knows as 12
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, tapNotification("10:00 拜访客户")).setup();
        TextView title = next(ScheduleDetailCreateActivityNew.class).findViewById(R.id.schedule_title);
        waitFor(() -> "拜访客户".equals(title.getText().toString()));

        // the home already open: the friend request, then the chat message
        home.newIntent(tapNotification("张三请求加你为朋友"));
        assertEquals(NewFriendsListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        home.newIntent(tapNotification("你好"));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens on the conversation id from the message, as a P2P session.
        assertEquals("zhangsan", chat.getStringExtra("key_seesion_id"));
        assertEquals(SessionTypeEnum.P2P, chat.getSerializableExtra("key_type"));
    }

    @Test
    public void anIncomingCallShowsTheCallersNumberUntilHungUp() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing with a number; the broadcast makes the receiver queue WindowService commands.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13912345678");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // the system runs the one service for each command that the receiver sends
        ServiceController<WindowService> window = Robolectric.buildService(WindowService.class, started(WindowService.class, "doWhat", -1)).create().startCommand(0, 1);
        window.withIntent(started(WindowService.class, "doWhat", -1)).startCommand(0, 2);
        assertTrue(window.get().view.isAttachedToWindow());
        assertEquals("13912345678", window.get().phoneTv.getText().toString());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // Once the phone is idle, the next command takes the pop-up down.
        window.withIntent(started(WindowService.class, "doWhat", -1)).startCommand(0, 3);
        assertFalse(window.get().view.isAttachedToWindow());
        // then a withheld number rings: no pop-up with the last caller's number
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        window.withIntent(started(WindowService.class, "doWhat", -1)).startCommand(0, 4);
        assertFalse(window.get().view.isAttachedToWindow());
        // the system, having killed the sticky service, makes it again and starts it with no intent: it shows nothing
        WindowService again = Robolectric.buildService(WindowService.class).create().get();
        // A null intent, as a sticky service gets when it is restarted, must leave the view
        // detached.
        again.onStartCommand(null, 0, 1);
        assertFalse(again.view.isAttachedToWindow());
    }
}
