package com.elralix.kemai.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elralix.kemai.http.postBody.FindAccountPostModel;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;

import kemai.backend.KemaiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account calls of UserHttp against the stand-in backend, through the app's own rest adapter
 * (KemaiApplication: KMURLEndpoint, KMRequestInterceptor, KMResponseInterceptor, KMConverter,
 * KMCookieHandler), with the codes the app acts on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHttpTest {

    KemaiServer server;
    UserHttp http;

    @Before
    public void setUp() throws Exception {
        server = KemaiServer.start(0);
        System.setProperty("kemai.server", server.url());
        KMHelper.config().cookie = "";
        http = KMHelper.http(UserHttp.class);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("kemai.server");
    }

    UserModel register(String mobile, String code) {
        RegisterModel body = new RegisterModel();
        body.account = mobile;
        body.password = "secret1";
        body.captcha = code;
        return http.register(body);
    }

    BaseModel sendCode(String mobile, int from) {
        GetMobileCodePostModel body = new GetMobileCodePostModel();
        body.account = mobile;
        body.from = from;
        return http.getMobileCode(body);
    }

    UserModel login(String account, String password) {
        LoginPostModel body = new LoginPostModel();
        body.account = account;
        body.password = password;
        return http.login(body);
    }

    @Test
    public void registerNeedsTheSentCodeAndAFreeMobile() {
        assertEquals(0, sendCode("13800000001", 1).errcode);
        assertEquals(5, register("13800000001", "000000".equals(server.code("13800000001")) ? "111111" : "000000").errcode);
        UserModel user = register("13800000001", server.code("13800000001"));
        assertEquals(0, user.errcode);
        assertEquals("13800000001", user.reinfo.profile.user_core_tables.user_mobile);

        // The mobile is taken now: code 7 wherever a new account would use it.
        assertEquals(7, sendCode("13800000001", 1).errcode);
        FindAccountPostModel find = new FindAccountPostModel();
        find.mobile = "13800000001";
        assertEquals(7, http.findAccount(find).errcode);
        assertEquals(7, register("13800000001", server.code("13800000001")).errcode);
    }

    @Test
    public void loginAnswersUnknownAccountWrongPasswordAndOpensASession() {
        sendCode("13800000002", 1);
        register("13800000002", server.code("13800000002"));

        assertEquals(2, login("13900000000", "secret1").errcode);
        assertEquals(8, login("13800000002", "wrong12").errcode);
        UserModel ok = login("13800000002", "secret1");
        assertEquals(0, ok.errcode);

        // The session is what the app sends back as its cookie; without it the server asks for a login.
        assertEquals(9, http.getUserInfo(new Object()).errcode);
        KMHelper.config().cookie = "tokenvals=" + ok.reinfo.session;
        assertEquals("13800000002", http.getUserInfo(new Object()).reinfo.userMobile);
        // A later login elsewhere ends this session (17).
        login("13800000002", "secret1");
        assertEquals(17, http.getUserInfo(new Object()).errcode);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的账号已在其他设备登陆", ShadowToast.getTextOfLatestToast());

        // Three wrong passwords in a row and the server wants the picture captcha (99, with its address).
        login("13800000002", "wrong12");
        login("13800000002", "wrong12");
        UserModel locked = login("13800000002", "wrong12");
        assertEquals(99, locked.errcode);
        assertNotNull(locked.reinfo.imgCode);
    }
}
