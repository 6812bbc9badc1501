package com.elralix.kemai.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.login.LoginActivity;

import kemai.backend.KemaiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Pending (not compiled): moves to src/test/java once view/my's activities are off the compile list
 * (they wait on KMHelper, the displays and ICommon).
 * The my part's jobs, through its screens, against the stand-in backend on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    static KemaiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = KemaiServer.start(0);
        System.setProperty("kemai.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("kemai.server");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static <A extends Activity> A next(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** registers mobile on the server with its SMS code and logs in through the login screen */
    static void logIn(String mobile, String password) throws InterruptedException {
        GetMobileCodePostModel code = new GetMobileCodePostModel();
        code.account = mobile;
        code.from = 1;
        KMHelper.http(UserHttp.class).getMobileCode(code);
        RegisterModel register = new RegisterModel();
        register.account = mobile;
        register.password = password;
        register.captcha = server.code(mobile);
        KMHelper.http(UserHttp.class).register(register);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.card_btn_login).performClick();
        waitFor(() -> KMHelper.common(ICommon.class).isLogin());
    }

    static void submit(j2w.team.view.J2WActivity screen) {
        screen.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
    }

    @Test
    public void nicknameChangedFromTheProfile() throws Exception {
        logIn("13900000001", "secret1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.nickname).performClick();
        NicknameActivity nickname = next(NicknameActivity.class);
        nickname.mContent.setText("");
        submit(nickname);
        waitFor(() -> "姓名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        nickname.mContent.setText("王五");
        submit(nickname);
        waitFor(() -> "王五".equals(KMHelper.config().user_name));
        assertEquals("王五", profile.mNickName.getText().toString());
    }

    @Test
    public void settingsToggleFeedbackAndPassword() throws Exception {
        logIn("13900000002", "secret2");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int sync = KMHelper.config().isContactSync;
        setting.toggle.performClick();
        assertEquals(sync == 0 ? 1 : 0, KMHelper.config().isContactSync);

        setting.findViewById(R.integer.feedback).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        submit(feedback);
        waitFor(() -> "反馈信息不能为空".equals(ShadowToast.getTextOfLatestToast()));
        feedback.mFeedback.setText("很好用");
        submit(feedback);
        waitFor(feedback::isFinishing);

        setting.accountInfo.performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getListView().performItemClick(null, 1, 1);
        ModifyPassActivity pass = next(ModifyPassActivity.class);
        pass.mOldPwd.setText("secret2");
        pass.mNewPwd.setText("secret9");
        submit(pass);
        waitFor(pass::isFinishing);
        LoginPostModel login = new LoginPostModel();
        login.account = "13900000002";
        login.password = "secret9";
        assertEquals(0, KMHelper.http(UserHttp.class).login(login).errcode);
    }

    @Test
    public void communityPageAndWhoLookedAtMe() throws Exception {
        logIn("13900000003", "secret3");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.integer.kemai_bbs).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebViewActivityNew web = next(WebViewActivityNew.class);
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().contains("bbs"));

        WhoLookMeActivity.intent();
        WhoLookMeActivity who = next(WhoLookMeActivity.class);
        waitFor(() -> !who.swipeContainer.isRefreshing());
    }
}
