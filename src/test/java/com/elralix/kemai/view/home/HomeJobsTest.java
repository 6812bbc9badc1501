/*
 * Drives the signed-in home screen end to end under Robolectric. Most tests log a fresh account
 * in, open HomeActivity through its static intent(), then tap views and feed in fake camera
 * frames, touch events and pushes. They then wait on fragments, badges, started activities,
 * started services and database rows. The static helpers here (home, customer, recentCustomer,
 * row, opened, cameraSees) are shared with other job tests. The backend is found through the
 * "kemai.server" system property, which one test repoints and restores in a finally block. Each
 * test uses its own mobile number, so the accounts that the tests create never collide.
 */
package com.elralix.kemai.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.zxing.activity.CaptureActivityZXing;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.ScanCardService;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.background.BackgroundJobsTest;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.view.home.dialog.UpdateDialog;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.note.NoteJobsTest;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.session.NewFriendsListActivity;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The home screen after logging in: its tabs, the plus menu and the first sync's dialog. */
public class HomeJobsTest extends JobTestBase {

    /** a new account logged in, and the home screen that the app opens for it */
    static HomeActivity home(String mobile) throws InterruptedException {
        // The account is signed in before the home's intent is sent, so the screen that next()
        // hands back opens for that user rather than for a visitor.
        signedIn(mobile);
        HomeActivity.intent();
        return next(HomeActivity.class);
    }

    @Test
    public void homeShowsTabsAndSwitchesThem() throws Exception {
        HomeActivity home = home("13820000001");
        FragmentManager fm = home.getSupportFragmentManager();
        ViewGroup nav = home.findViewById(R.id.bottom_navigation);
        // The bottom bar holds five tabs, and the first one's ManagerClientFragment is the tab
        // shown when the home opens.
        assertEquals(5, nav.getChildCount());
        assertTrue(fm.findFragmentByTag(ManagerClientFragment.class.getName()).isVisible());
        // Tabs at indexes 1 to 4 are tapped in turn, so the loop ends on the fifth tab, which must
        // then hold the visible KemaiFragment.
        for (int i = 1; i < 5; i++) {
            nav.getChildAt(i).performClick();
            // The condition is already met, so this call is kept only for whatever waitFor does
            // before its first check.
            waitFor(() -> true);
        }
        assertTrue(fm.findFragmentByTag(KemaiFragment.class.getName()).isVisible());
        assertFalse(fm.findFragmentByTag(ManagerClientFragment.class.getName()).isVisible());
    }

    @Test
    public void firstSyncThatFailsOffersRetryAndTheCustomersTabShowsTheError() throws Exception {
        HomeActivity home = home("13820000003");
        // The customer is stored locally before the sync fails, so it is left not uploaded; that
        // is what later turns the customers tab's badge into "!".
        recentCustomer("张三", null);
        waitFor(JobTestBase::workDone); // the device info that the login sends is in before the server goes away
        // Child 0 of the bottom bar is the customers tab, and its count view is the badge that the
        // test watches through the failed sync and the retry.
        TextView badge = ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0).findViewById(R.id.tv_tab_count);
        // The current backend is saved here so the finally block can put it back before the retry
        // is tapped.
        String server = System.getProperty("kemai.server");
        // Nothing normally listens on port 1 of loopback, so every request of the sync started
        // next fails to connect.
        System.setProperty("kemai.server", "http://127.0.0.1:1/");
        View retry;
        try {
            BackgroundJobsTest.runStartedSync();
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName()) != null);
            ShowSyncDialog dialog = (ShowSyncDialog) home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName());
            // The retry view only becomes visible once the dialog has seen the sync fail, hence
            // the wait that follows.
            retry = dialog.getView().findViewById(R.id.tv_reset);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
            // the customer not uploaded is an error on the customers tab
            waitFor(() -> "!".equals(badge.getText().toString()));
            assertEquals(View.VISIBLE, home.findViewById(R.id.iv_sync_error).getVisibility());
        } finally {
            // The backend is restored before the retry is tapped, so the second sync reaches the
            // real server and can succeed.
            System.setProperty("kemai.server", server);
        }
        // The tap must hide the retry at once; the following assertion checks this before any sync
        // work runs.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        // while it syncs, a friend request's notification is tapped: the new friends open over the home
        BackgroundJobsTest.push("{\"type\":3,\"other_id\":\"7\",\"title\":\"新的朋友\",\"content\":\"张三请求加你为朋友\"}");
        // The tap on the notification reaches the running home as a new intent, which is how the
        // home is expected to open the new friends screen above itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, BackgroundJobsTest.tapNotification("张三请求加你为朋友"));
        next(NewFriendsListActivity.class);
        // The retried sync is run only after the friends screen has opened, so that screen opens
        // while the sync is still pending.
        BackgroundJobsTest.runStartedSync();
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() >= 0);
        // Once the sync succeeds the dialog is removed, and with the customer uploaded the badge
        // and the error icon both go.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName()) == null);
        waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.iv_sync_error).getVisibility());
    }

    /**
     * what the camera sends while it sees a QR code of text: a frame of the code at each error
     * correction level in turn (the decoder of ZXing 3.3.0 misses a few codes drawn at one level)
     */
    public static void cameraSees(CaptureActivityZXing scanner, String text) throws Exception {
        // The preview size of the opened camera sets the frame size, so the scanner gets frames of
        // exactly the shape it expects.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            // The code is drawn across the whole preview, one matrix cell per pixel, so BitMatrix
            // coordinates map straight onto frame pixels.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            // A preview frame in Android's default NV21 layout is width*height luma bytes followed
            // by half that many chroma bytes; a 640x480 preview gives 307200 + 153600 = 460800
            // bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            // 128 leaves the chroma part neutral, so the frame is grey-scale; the luma part is
            // overwritten by the loop below.
            Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < size.height; y++)
                for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            // One frame per error correction level is fed in, whichever of them the scanner
            // manages to decode.
            scanner.onPreviewFrame(frame, camera);
        }
        // The camera is released so that a later call can open it again.
        camera.release();
    }

    @Test
    public void scanningAUsersCodeOpensTheirCardAndAStrangeCodeIsRefused() throws Exception {
        // Setting the cookie to the other account's token makes the next HTTP call run as that
        // account, so the QR code fetched is that user's own.
        KMHelper.config().cookie = "tokenvals=" + account("13820000004", "secret");
        String friendsCode = KMHelper.http(UserHttp.class).getUserOrcode().getReinfo().getQrcode();
        // home() then signs in a second account, which does the scanning.
        HomeActivity home = home("13820000005");
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        waitFor(() -> true);
        // The more button on the third tab opens a dialog whose scan entry starts the scanner.
        home.findViewById(R.id.message_more_layout).performClick();
        // The camera is granted before the scan entry is tapped, so the scanner opens without a
        // permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_scan_addFriend).performClick();
        CaptureActivityZXing scanner = next(CaptureActivityZXing.class);

        // A code that matches no user must leave the scanner open and show its refusal text.
        cameraSees(scanner, "nobody-kemai-qrcode-00000000");
        TextView result = scanner.findViewById(R.id.tv_recognize_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("二维码无效", result.getText().toString());

        // The real user's code must instead start the add-friend card screen.
        cameraSees(scanner, friendsCode);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(CooperationAddFriendActivity.class);
    }

    /** a customer with a contact this month, so it is among the recent ones; phone may be null */
    static long recentCustomer(String name, String phone) {
        // The customer row comes first because the action needs its row id as cid.
        long id = customer(name, phone);
        KMCustomerAction action = new KMCustomerAction();
        action.setCid(id);
        action.setActionID(4);
        action.setContent("");
        // The current time keeps the action within this month, which is what makes the customer a
        // recent one.
        action.setUpdateTime(System.currentTimeMillis());
        action.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerActionDao().insert(action);
        return id;
    }

    /** a customer with that phone as its default one; phone may be null */
    public static long customer(String name, String phone) {
        KMCustomer customer = new KMCustomer();
        customer.setFullName(name);
        customer.setStatus(1);
        // The DAO's insert returns the new row id, which ties the optional phone to this customer
        // and is returned to the caller.
        long id = KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
        // With a null phone the customer is stored with no phone row at all, which the call test
        // uses to reach the complete-your-phone prompt.
        if (phone != null) {
            KMCustomerPhone p = new KMCustomerPhone();
            p.setCid(id);
            p.setContent(phone);
            // The phone is flagged as the default, so it is the number used when the customer is
            // dialled.
            p.setIsDefault(1);
            p.setStatus(1);
            KMHelper.kmDBSession().getKMCustomerPhoneDao().insert(p);
        }
        return id;
    }

    static View row(RecyclerView list, String name) {
        // The list is first laid out 2000 pixels tall so its rows exist as children; only children
        // laid out this way are searched.
        layOut(list, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = list.getChildAt(i).findViewById(R.id.tv_name);
            // The first child whose name view matches is returned; children without a name view,
            // such as non-customer rows, are skipped.
            if (tvName != null && name.equals(tvName.getText().toString())) return list.getChildAt(i);
        }
        // An unknown name fails the test instead of returning null.
        throw new AssertionError(name + " is not among the recent customers");
    }

    @Test
    public void callingARecentCustomerDialsAndNotesTheCall() throws Exception {
        // Both customers are stored before the home opens, so they are in the database when the
        // first sync finishes.
        signedIn("13820000006");
        long zhang = recentCustomer("张三", "13900000001");
        recentCustomer("李四", null);
        HomeActivity.intent();
        HomeActivity home = next(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerNearest);
        // the recent ones show once the first sync is done
        BackgroundJobsTest.runStartedSync();
        // Two customers give three items, so the adapter holds one item more than the customer
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // no phone yet: the user is asked to complete one
        row(list, "李四").findViewById(R.id.iv_call).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.pls_complete_phone), message.getText().toString());

        // Registering a handler for the exact call intent lets the package manager resolve it, so
        // the app can go on to start the dialler.
        Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13900000001"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(dial, new ResolveInfo());
        row(list, "张三").findViewById(R.id.iv_call).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Only the tel: data is compared, since the rest of the started intent belongs to the app.
        assertEquals(dial.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // unique() fails if the call stored more than one note for the customer, so exactly one
        // note must be written per tap.
        KMNote note = KMHelper.kmDBSession().getKMNoteDao().queryBuilder().where(KMNoteDao.Properties.Cid.eq(zhang)).unique();
        assertEquals(3, note.getNoteType());
        // its recent row reads the call
        waitFor(() -> "呼出".equals(((TextView) row(list, "张三").findViewById(R.id.tv_content)).getText().toString()));
    }

    /** the screen that the app's work opens next, set up; its controller ends it as the system does */
    static <A extends Activity> ActivityController<A> opened(Class<A> screen) throws InterruptedException {
        // Unlike next(), this builds the started screen from its own intent and returns the
        // controller, so the test can later pause, stop and destroy it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must name the expected screen, otherwise the test fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void theScanQueueFinishedOrLeftByBackReturnsToTheHome() throws Exception {
        HomeActivity home = home("13820000008");
        // Camera and storage are granted up front and the storage is reported as mounted, so the
        // camera screen and the album picker open without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The album provider is registered under the MediaStore authority, so the picker's queries
        // read its images.
        Robolectric.setupContentProvider(NoteJobsTest.Album.class, MediaStore.AUTHORITY);
        // Two rounds: the first leaves the queue with its confirm menu and the second with the
        // back key; both must return to the home.
        for (boolean backKey : new boolean[]{false, true}) {
            // a card from the album, through the plus menu's scan, into the queue
            home.findViewById(R.id.rl_plus).performClick();
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
            home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.add_scancard_btn).performClick();
            ActivityController<MyCameraActivity> camera = opened(MyCameraActivity.class);
            camera.get().findViewById(R.id.tv_album).performClick();
            ActivityController<KemaiMultiImageSelectorActivity> picker = opened(KemaiMultiImageSelectorActivity.class);
            GridView grid = picker.get().findViewById(R.id.grid);
            // The album provides three items to the grid; the item at position 1 is picked.
            waitFor(() -> grid.getAdapter().getCount() == 3);
            grid.performItemClick(null, 1, 1);
            NoteJobsTest.menu(picker.get(), R.id.title_right);
            Intent upload; // the device runs the card upload that the camera screen starts
            do {
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
                upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (!upload.getComponent().getClassName().equals(ScanCardService.class.getName()) || !upload.hasExtra("state_key_uuid"));
            // The upload is then run by hand with start flags 0 and start id 1, since no service
            // runs on its own under Robolectric.
            Robolectric.buildService(ScanCardService.class, upload).create().startCommand(0, 1);
            ActivityController<ScanCardActivity> queue = opened(ScanCardActivity.class);
            RecyclerView cards = queue.get().findViewById(R.id.recyclerScanCardList);
            waitFor(() -> cards.getChildCount() > 0);
            // Only a key-down event is sent, so it is that event which must close the queue.
            if (backKey) queue.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            else NoteJobsTest.menu(queue.get(), R.id.sureCard);
            // every screen above the home closes
            waitFor(() -> queue.get().isFinishing() && camera.get().isFinishing() && picker.get().isFinishing());
            // The home itself must stay open below the closed screens.
            assertFalse(home.isFinishing());
            // The closed screens are taken through their remaining lifecycle, so the next round
            // starts with none of them still alive.
            for (ActivityController<?> closed : Arrays.asList(queue, picker, camera)) closed.pause().stop().destroy();
        }
    }

    @Test
    public void thePlusMenusCloseTakesAFinger() throws Exception {
        HomeActivity home = home("13820000009");
        FragmentManager fm = home.getSupportFragmentManager();
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> fm.findFragmentByTag(HomeDialog.class.getName()) != null);
        HomeDialog menu = (HomeDialog) fm.findFragmentByTag(HomeDialog.class.getName());
        // a finger down and up on the middle of 关闭 (the circle turns about it), through the menu's window
        View close = menu.getView().findViewById(R.id.center_music_window_close);
        // The parent's position in the window plus the close view's bounds inside it gives the
        // view's centre in window coordinates.
        int[] at = new int[2];
        ((View) close.getParent()).getLocationInWindow(at);
        // With the parent at (100, 500) and the view spanning left 40 to right 120 and top 20 to
        // bottom 100, the touch lands at (180, 560).
        float x = at[0] + (close.getLeft() + close.getRight()) / 2f, y = at[1] + (close.getTop() + close.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go through the dialog rather than the view, so the menu's own touch handling
        // decides what is hit.
        menu.getDialog().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it went down, at the same point, so the pair counts as a
        // tap.
        menu.getDialog().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the menu closes after its closing animation
        waitFor(() -> {
            // Each check advances the main looper by 50 ms, so the closing animation can run to
            // its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return fm.findFragmentByTag(HomeDialog.class.getName()) == null;
        });
    }

    /** the plus menu closed just before the user leaves the app: its closing animation ends with the home stopped */
    @Test
    public void thePlusMenuClosedAsTheAppIsLeftEndsQuietly() throws Exception {
        signedIn("13820000012");
        HomeActivity.intent();
        // opened() gives the controller, so the test can drive the home's lifecycle itself.
        ActivityController<HomeActivity> home = opened(HomeActivity.class);
        FragmentManager fm = home.get().getSupportFragmentManager();
        home.get().findViewById(R.id.rl_plus).performClick();
        waitFor(() -> fm.findFragmentByTag(HomeDialog.class.getName()) != null);
        fm.findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.center_music_window_close).performClick();
        // The state is saved before the stop, as the system does when the app is left, so the
        // closing animation ends while the home is stopped.
        home.pause().saveInstanceState(new Bundle()).stop();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return fm.findFragmentByTag(HomeDialog.class.getName()) == null;
        });
    }

    /** a first tap on the 应用 tab's 扫名片 asks for the camera, and once the user allows it the camera opens */
    @Test
    public void theScanTileAsksForTheCameraThenOpensIt() throws Exception {
        HomeActivity home = home("13820000011");
        NoteJobsTest.widget(home, 0);
        // The request is captured to check that the camera was asked for and to feed its code
        // back.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is set first and then reported through the same request code, as the system
        // would answer, and only then does the camera screen open.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        next(MyCameraActivity.class);
    }

    /** a banner on the 应用 tab opens its page with the user's session (tokenvals=...) as its query */
    @Test
    public void aBannerOpensItsPageSignedIn() throws Exception {
        // The banner is published with an empty image, since the test checks only the page it
        // opens.
        server.banner("活动", "activity", new byte[0]);
        HomeActivity home = home("13820000010");
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        waitFor(() -> {
            ViewGroup banner = home.findViewById(R.id.convenientBanner);
            // The banner is laid out on every check, so its pages appear as children once loaded.
            if (banner != null) layOut(banner, 300);
            // The wait ends when the banner's first child, its page container, holds at least one
            // page.
            return banner != null && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0;
        });
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0).performClick();
        WebViewActivityNew page = next(WebViewActivityNew.class);
        // The page's URL must be the server's address plus the banner's path, with the session
        // cookie as its query.
        assertEquals(server.url() + "activity?" + KMHelper.config().cookie, shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void newReleaseIsOfferedAtLoginAndDownloadedToInstall() throws Exception {
        // The release is published before login, so the version check that the login starts finds
        // it.
        server.release("9.0.0", "修复了一些问题", false);
        try {
            // the push SDK, started with the app, has handed the app this device's id: the login sends the device info
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            signedIn("13820000007");
            // The fragment manager comes from the screen current after login, because the update
            // dialog is shown there.
            FragmentManager fm = KMHelper.screenHelper().getCurrentActivity().getSupportFragmentManager();
            waitFor(() -> fm.findFragmentByTag(UpdateDialog.class.getName()) != null);
            View dialog = fm.findFragmentByTag(UpdateDialog.class.getName()).getView();
            assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

            // Earlier started activities are cleared, so the next one seen is the installer that
            // the download opens.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            dialog.findViewById(R.id.cv_update).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The installer intent must carry the APK MIME type, and its file must hold exactly
            // the bytes the server serves for the new release.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("kemai 9.0.0", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        } finally {
            // this build is the latest again, for the tests after this one
            server.release(AppUtils.getAppVersionName(), "", false);
        }
    }
}
