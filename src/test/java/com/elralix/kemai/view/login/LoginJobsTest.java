package com.elralix.kemai.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.zxing.activity.CaptureActivityZXing;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.returnModel.QRCodeLoginModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.QRLoginSatusModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.SplashActivity;
import com.elralix.kemai.view.background.BackgroundJobsTest;
import com.elralix.kemai.view.guide.TrainingActivity;
import com.elralix.kemai.view.home.HomeJobsTest;
import com.elralix.kemai.view.home.KemaiFragment;
import com.elralix.kemai.view.home.SessionListFragment;
import com.elralix.kemai.view.reminders.ReminderActivity;
import com.elralix.kemai.view.scanlogin.ScanLoginActivity;
import com.elralix.kemai.view.session.AddFriendsActivity;
import com.elralix.kemai.view.session.FriendListActivity;
import com.google.gson.JsonParser;

import kmt.sqlite.kemai.KMSplashScreenDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * The login part's jobs, from the app's launcher through its screens, against the stand-in backend
 * on loopback.
 */
public class LoginJobsTest extends JobTestBase {

    /** the app from its launcher, the user allowing what the start asks for */
    static SplashActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** the app started from its launcher until it opens its next screen, which is dropped: the start's own work is done (it seeds the trades from the app's assets) */
    public static void started() throws InterruptedException {
        splash();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** the screens that the splash opens: the first-run guide on a new install, then the home screen */
    static List<Intent> launch() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashActivity splash = splash();
        waitFor(splash::isFinishing);
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
        started.sort(Comparator.comparing(i -> !i.getComponent().getClassName().equals(TrainingActivity.class.getName())));
        return started;
    }

    /**
     * the home screen, once the user has gone through the first-run guide, or for a visitor the
     * login that its customers tab offers
     */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Class<A> screen) throws InterruptedException {
        List<Intent> started = launch();
        Intent top = started.get(started.size() - 1);
        assertEquals(HomeActivity.class.getName(), top.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, top).setup().get();
        if (started.size() > 1) {
            click(Robolectric.buildActivity(TrainingActivity.class, started.get(0)).setup().get().findViewById(R.id.getInto));
        }
        if (screen == HomeActivity.class) return (A) home;
        click(home.findViewById(R.id.rl_sync_error));
        return next(screen);
    }

    /** a tap, and what the main thread does on it (ButterKnife takes the next tap only after that) */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.editAccount.setText("13810000001");
        click(login.tv_regist);
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("13810000001", register.editAccount.getText().toString());
        click(register.findViewById(R.id.captcha_miao));
        waitFor(() -> server.code("13810000001") != null);
        register.editYzm.setText(server.code("13810000001"));
        register.password.setText("secret1");
        click(register.findViewById(R.id.card_btn_login));
        waitFor(() -> KMHelper.common(ICommon.class).isLogin());
        assertEquals("13810000001", KMHelper.config().mobile);
    }

    @Test
    public void logInAndStartSignedIn() throws Exception {
        account("13810000002", "secret2");
        LoginActivity login = start(LoginActivity.class);
        login.editAccount.setText("13810000002");
        login.password.setText("secret2");
        click(login.findViewById(R.id.card_btn_login));
        waitFor(login::isFinishing);
        assertEquals("13810000002", KMHelper.config().mobile);
        // the home screen under the login loads for the user: its login bar goes
        View loginBar = KMHelper.screenHelper().getActivityOf(HomeActivity.class).findViewById(R.id.rl_login_state);
        waitFor(() -> loginBar.getVisibility() == View.GONE);
        // the next start goes to the home screen, and the session is checked with the server
        start(HomeActivity.class);
        KMHelper.config().user_type = -1;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> KMHelper.config().user_type != -1);
    }

    @Test
    public void emptyFieldBadNumberAndWrongPasswordKeepTheUserOut() throws Exception {
        account("13810000003", "secret3");
        LoginActivity login = start(LoginActivity.class);
        login.editAccount.setText("13810000003");
        click(login.findViewById(R.id.card_btn_login));
        waitFor(() -> login.getString(R.string.pwd_empty_hint).equals(ShadowToast.getTextOfLatestToast()));
        login.editAccount.setText("1381000003");
        login.password.setText("wrong-pass");
        click(login.findViewById(R.id.card_btn_login));
        waitFor(() -> "您的号码有误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        login.editAccount.setText("13810000003");
        click(login.findViewById(R.id.card_btn_login));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", login.password.getText().toString());
        assertFalse(KMHelper.common(ICommon.class).isLogin());
    }

    @Test
    public void forgottenPassword() throws Exception {
        account("13810000004", "secret4");
        LoginActivity login = start(LoginActivity.class);
        login.editAccount.setText("13810000004");
        click(login.forgetPwd);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        click(forget.findViewById(R.id.captcha_miao));
        waitFor(() -> server.code("13810000004") != null);
        forget.editYzm.setText(server.code("13810000004"));
        forget.password.setText("newpass4");
        click(forget.findViewById(R.id.card_btn_login));
        waitFor(forget::isFinishing);
        LoginPostModel body = new LoginPostModel();
        body.account = "13810000004";
        body.password = "newpass4";
        assertEquals(0, KMHelper.http(UserHttp.class).login(body).errcode);
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() throws Exception {
        TrainingActivity guide = Robolectric.buildActivity(TrainingActivity.class, launch().get(0)).setup().get();
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
        click(guide.findViewById(R.id.getInto));
        assertTrue(guide.isFinishing());
        // the next start opens the home screen alone, with no guide over it
        List<Intent> again = launch();
        assertEquals(1, again.size());
        assertEquals(HomeActivity.class.getName(), again.get(0).getComponent().getClassName());
    }

    /** a visitor's tap on the 客脉 tab's head, 登录 / 注册, opens the login, not the profile */
    @Test
    public void visitorsHeadOnTheKemaiTabOpensTheLogin() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(4));
        click(home.getSupportFragmentManager().findFragmentByTag(KemaiFragment.class.getName()).getView().findViewById(R.id.headerLayout));
        next(LoginActivity.class);
    }

    /** a visitor's 提醒 on the customers tab opens the reminders, which stay: their relation count answers a visitor (not 9, which the app reads as an account to log out, and the gate as a login) */
    @Test
    public void visitorsRemindersOpenAndStay() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerNearest);
        waitFor(() -> {
            layOut(list, 2000);
            return list.findViewById(R.id.tv_reminder_count) != null;
        });
        click(list.findViewById(R.id.tv_reminder_count));
        ReminderActivity reminders = next(ReminderActivity.class);
        waitFor(JobTestBase::workDone);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(reminders.isFinishing());
    }

    @Test
    public void scanLoginConfirmsTheWebLoginAndTheHomesBarLogsItOut() throws Exception {
        signedIn("13810000005");
        HomeActivity home = start(HomeActivity.class);
        webCodeScanned(home);
        ScanLoginActivity confirm = next(ScanLoginActivity.class);
        click(confirm.findViewById(R.id.tv_login));
        waitFor(() -> KMHelper.config().isWebPage);
        String token = KMHelper.config().webLoginToken;
        assertNotEquals("", token);

        // the customers tab's bar tells of it; a tap on it, and a confirm, logs the web page out
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0));
        waitFor(JobTestBase::workDone); // the tab's own check of the web login, which would answer after the logout
        click(webLoginBar(home, View.VISIBLE));
        ScanLoginActivity loggedIn = next(ScanLoginActivity.class);
        click(loggedIn.findViewById(R.id.tv_login));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !KMHelper.config().isWebPage);
        QRLoginSatusModel web = new QRLoginSatusModel();
        web.tokenvals = token;
        assertEquals(1, KMHelper.http(UserHttp.class).checkWebLoginStatus(web).errcode);
        webLoginBar(home, View.GONE);
    }

    @Test
    public void scanLoginCancelledEndsTheWebPagesCode() throws Exception {
        signedIn("13810000009");
        HomeActivity home = start(HomeActivity.class);
        QRCodeLoginModel web = new QRCodeLoginModel();
        web.qrcode = webCodeScanned(home);
        ScanLoginActivity confirm = next(ScanLoginActivity.class);
        click(confirm.findViewById(R.id.tv_qx)); // 取消: the web page's code is no longer good
        waitFor(confirm::isFinishing);
        assertEquals(1, KMHelper.http(UserHttp.class).verifyRQCode(web).errcode);
    }

    /** the 客脉 tab's 网页登录: the camera that it opens sees the code that the web page shows (which this returns) */
    static String webCodeScanned(HomeActivity home) throws Exception {
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(4));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View webLogin = home.getSupportFragmentManager().findFragmentByTag(KemaiFragment.class.getName())
                .getView().findViewById(R.id.web_login_layout);
        assertTrue(webLogin.isShown());
        click(webLogin);
        CaptureActivityZXing scanner = next(CaptureActivityZXing.class);
        String qrcode;
        try (InputStream in = new URL(server.url() + "webuser/getQrcode").openStream()) {
            qrcode = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().get("reinfo").getAsString();
        }
        HomeJobsTest.cameraSees(scanner, qrcode);
        waitFor(scanner::isFinishing);
        return qrcode;
    }

    /** the bar "电脑版客脉已登录" atop the customers tab's list, once it shows as visibility */
    static View webLoginBar(HomeActivity home, int visibility) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recyclerNearest);
        waitFor(() -> {
            layOut(list, 2000);
            View bar = list.findViewById(R.id.tv_web_login);
            return bar != null && bar.getVisibility() == visibility;
        });
        return list.findViewById(R.id.tv_web_login);
    }

    @Test
    public void splashShowsTheStartImagePublishedToTheServer() throws Exception {
        signedIn("13810000006");
        // none published: the splash goes straight on to the home screen, with no image
        SplashActivity plain = splash();
        waitFor(plain::isFinishing);
        assertNull(((ImageView) plain.findViewById(R.id.dv_splash)).getDrawable());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB), "png", png);
        long now = System.currentTimeMillis() / 1000;
        server.startImage(png.toByteArray(), now - 86400, now + 86400, 1);
        // the home screen's poll after the first sync hears of it, and the app downloads it
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeActivity.intent();
        next(HomeActivity.class);
        BackgroundJobsTest.runStartedSync();
        KMSplashScreenDao rows = KMHelper.kmDBSession().getKMSplashScreenDao();
        waitFor(() -> rows.queryBuilder().where(KMSplashScreenDao.Properties.IsLoading.eq(1)).count() == 1);
        // the next start shows it
        ImageView image = splash().findViewById(R.id.dv_splash);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void threeWrongPasswordsAskForTheImageCode() throws Exception {
        account("13810000007", "secret7");
        LoginActivity login = start(LoginActivity.class);
        login.editAccount.setText("13810000007");
        for (int i = 0; i < 3; i++) {
            login.password.setText("wrong-pass");
            click(login.findViewById(R.id.card_btn_login));
            waitFor(() -> login.password.length() == 0);
        }
        waitFor(() -> login.rlYzm.getVisibility() == View.VISIBLE);
        login.password.setText("secret7");
        click(login.findViewById(R.id.card_btn_login));
        waitFor(() -> login.getString(R.string.captcha_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(KMHelper.common(ICommon.class).isLogin());
    }

    /** sharing goes to outside apps that this machine lacks; the app says so */
    @Test
    public void wechatInviteSaysWechatIsNotInstalled() throws Exception {
        signedIn("13810000008");
        HomeActivity home = start(HomeActivity.class);
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(2));
        click(home.getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName())
                .getView().findViewById(R.id.fListLayout));
        click(next(FriendListActivity.class).findViewById(R.id.add_friend));
        AddFriendsActivity invite = next(AddFriendsActivity.class);
        click(invite.findViewById(R.id.qq_layout));
        waitFor(() -> {
            click(invite.findViewById(R.id.wechat_invitation_layout));
            return "未安装微信".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
