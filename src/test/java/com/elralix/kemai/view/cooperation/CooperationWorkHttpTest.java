/*
 * Checks that a work entry submitted through UserHttp comes back in the user data that
 * CooperationHttp returns, against a KemaiServer started before each test and stopped after it.
 * http() builds an API proxy that sends every request to server.url() with a fixed path appended
 * and with the cookie field as its cookie header. That field is state shared by every proxy: the
 * handler reads it at each request, so the UserHttp proxy made before login also sends the session
 * once the test stores it. The test asks for a code, registers with the code the server issued,
 * logs in, submits the entry and reads the user data by the id from the login answer.
 */
package com.elralix.kemai.view.cooperation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.GetUserDataModel;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.http.returnModel.UserDataModel;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;

import j2w.team.modules.http.J2WEndpoint;
import j2w.team.modules.http.J2WRestAdapter;
import kemai.backend.KemaiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A work experience that CooperationAddWorkBiz submits (UserHttp.submitUserWork) shows on the user's card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CooperationWorkHttpTest {

    KemaiServer server;
    /**
     * Empty until login, so requests made before it carry an empty cookie header.
     */
    String cookie = "";

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, and http() asks server.url() for the address instead of assuming a
        // port.
        server = KemaiServer.start(0);
    }

    <T> T http(Class<T> api) {
        return new J2WRestAdapter.Builder()
                .setEndpoint(new J2WEndpoint() {
                    @Override
                    public String url(String className) {
                        return server.url();
                    }
                })
                .setRequestInterceptor(request -> request.addEncodedUrl("/source/201/debug/0"))
                .setCookieManage(new CookieHandler() {
                    // Response cookies are dropped, so the session reaches later requests only
                    // through the cookie field.
                    @Override
                    public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                        return Collections.singletonMap("cookie", Collections.singletonList(cookie));
                    }

                    @Override
                    public void put(URI uri, Map<String, List<String>> headers) {
                    }
                })
                .build().create(api);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submittedWorkIsOnTheUsersCard() {
        UserHttp user = http(UserHttp.class);
        GetMobileCodePostModel code = new GetMobileCodePostModel();
        code.account = "13800000031";
        code.from = 1;
        // Makes the server issue a registration code for the account, which server.code then reads
        // back directly.
        user.getMobileCode(code);
        RegisterModel register = new RegisterModel();
        register.account = "13800000031";
        register.password = "secret1";
        register.captcha = server.code("13800000031");
        user.register(register);
        LoginPostModel login = new LoginPostModel();
        login.account = "13800000031";
        login.password = "secret1";
        UserModel me = user.login(login);
        // From here every proxy, including user, sends this session as the tokenvals cookie.
        cookie = "tokenvals=" + me.reinfo.session;

        SubmitWorkModel work = new SubmitWorkModel();
        work.company = "客脉科技";
        work.post = "销售经理";
        work.start_year = 2015;
        work.start_month = 3;
        work.end_year = 9;
        // An errcode of 0 is the success the test requires before it reads anything back.
        assertEquals(0, user.submitUserWork(work).errcode);

        // The profile's user_id is a string, so it is parsed into the int that GetUserDataModel
        // takes.
        UserDataModel data = http(CooperationHttp.class).getUserData(
                new GetUserDataModel(Integer.parseInt(me.reinfo.profile.user_core_tables.user_id), 0));
        assertEquals(1, data.reinfo.works.size());
        assertEquals("客脉科技", data.reinfo.works.get(0).company);
        assertEquals("销售经理", data.reinfo.works.get(0).post);
        // The end year set on the submitted model is read back unchanged as endYear.
        assertEquals(9, data.reinfo.works.get(0).endYear);
    }
}
