package com.elralix.kemai.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.UpdateMsgModel;
import com.elralix.kemai.view.guide.TrainingActivity;
import com.elralix.kemai.view.scanlogin.ScanLoginActivity;
import com.google.gson.JsonParser;

import kemai.backend.KemaiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The login part's jobs, through its screens, against the stand-in backend on loopback.
 */
public class LoginJobsTest extends JobTestBase {

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.editAccount.setText("13800000001");
        login.tv_regist.performClick();
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("13800000001", register.editAccount.getText().toString());
        register.findViewById(R.id.captcha_miao).performClick();
        waitFor(() -> server.code("13800000001") != null);
        register.editYzm.setText(server.code("13800000001"));
        register.password.setText("secret1");
        register.findViewById(R.id.card_btn_login).performClick();
        waitFor(() -> KMHelper.common(ICommon.class).isLogin());
        assertEquals("13800000001", KMHelper.config().mobile);
    }

    @Test
    public void logIn() throws Exception {
        account("13800000002", "secret2");
        LoginActivity login = logIn("13800000002", "secret2");
        assertEquals("13800000002", KMHelper.config().mobile);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldAndWrongPasswordKeepTheUserOut() throws Exception {
        account("13800000003", "secret3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.editAccount.setText("13800000003");
        login.findViewById(R.id.card_btn_login).performClick();
        waitFor(() -> login.getString(R.string.pwd_empty_hint).equals(ShadowToast.getTextOfLatestToast()));
        login.password.setText("wrong-pass");
        login.findViewById(R.id.card_btn_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", login.password.getText().toString());
        assertFalse(KMHelper.common(ICommon.class).isLogin());
    }

    @Test
    public void forgottenPassword() throws Exception {
        account("13800000004", "secret4");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.editAccount.setText("13800000004");
        login.forgetPwd.performClick();
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        forget.findViewById(R.id.captcha_miao).performClick();
        waitFor(() -> server.code("13800000004") != null);
        forget.editYzm.setText(server.code("13800000004"));
        forget.password.setText("newpass4");
        forget.findViewById(R.id.card_btn_login).performClick();
        waitFor(forget::isFinishing);
        LoginPostModel body = new LoginPostModel();
        body.account = "13800000004";
        body.password = "newpass4";
        assertEquals(0, KMHelper.http(UserHttp.class).login(body).errcode);
    }

    @Test
    public void guidePagesShowOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KMHelper.common(ICommon.class).showGuide();
        TrainingActivity guide = next(TrainingActivity.class);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
        waitFor(() -> KMHelper.fileCacheManage().readObjectFile("cacheFileIsOldUser", UpdateMsgModel.class) != null);
        guide.findViewById(R.id.getInto).performClick();
        assertTrue(guide.isFinishing());
        KMHelper.common(ICommon.class).showGuide();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void scanLoginConfirmsTheWebLogin() throws Exception {
        account("13800000005", "secret5");
        logIn("13800000005", "secret5");
        String qrcode;
        try (InputStream in = new URL(server.url() + "webuser/getQrcode").openStream()) {
            qrcode = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().get("reinfo").getAsString();
        }
        ScanLoginActivity.intent(qrcode);
        ScanLoginActivity scan = next(ScanLoginActivity.class);
        scan.findViewById(R.id.tv_login).performClick();
        waitFor(() -> KMHelper.config().isWebPage);
        assertNotEquals("", KMHelper.config().webLoginToken);
    }
}
