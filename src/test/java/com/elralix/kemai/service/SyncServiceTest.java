package com.elralix.kemai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.service.model.PushPostModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kemai.backend.KemaiServer;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SyncService on the stand-in backend: a local change goes up, a change made elsewhere comes down. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    static KemaiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = KemaiServer.start(0);
        System.setProperty("kemai.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("kemai.server");
        server.stop();
    }

    /** Registers an account and keeps its session and user row, as the register screen leaves them. */
    static void signIn(String mobile) {
        GetMobileCodePostModel code = new GetMobileCodePostModel();
        code.account = mobile;
        code.from = 1;
        KMHelper.http(UserHttp.class).getMobileCode(code);
        RegisterModel register = new RegisterModel();
        register.account = mobile;
        register.password = "secret1";
        register.captcha = server.code(mobile);
        UserModel user = KMHelper.http(UserHttp.class).register(register);
        KMHelper.config().cookie = "tokenvals=" + user.reinfo.session;
        KMHelper.config().userId = user.reinfo.profile.user_core_tables.user_id;
        KMUser kmUser = new KMUser();
        kmUser.setUserID(KMHelper.config().userId);
        kmUser.setUserMobile(mobile);
        kmUser.setVersion(0);
        KMHelper.impl(IUserDB.class).save(kmUser);
    }

    static KMCustomer customer(String name, long sid) {
        KMCustomer c = new KMCustomer();
        c.setFullName(name);
        c.setSid(sid);
        c.setStatus(1);
        return c;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    static KMCustomer local(String name) {
        KMHelper.kmDBSession().clear();
        return KMHelper.kmDBSession().getKMCustomerDao().queryBuilder().where(KMCustomerDao.Properties.FullName.eq(name)).unique();
    }

    @Test
    public void syncUploadsLocalChangesAndDownloadsTheServers() throws Exception {
        signIn("13800000001");
        // another device of the account has added a customer
        PushPostModel elsewhere = new PushPostModel();
        elsewhere.km_customer = new ArrayList<>(List.of(customer("李四", 0)));
        int serverVersion = KMHelper.http(SyncHttp.class).pushChange(elsewhere).reinfo;
        // and this one a customer not yet synced
        KMHelper.kmDBSession().getKMCustomerDao().insert(customer("张三", 0));

        Robolectric.buildService(SyncService.class, new Intent().putExtra("state_key", 3)).create().startCommand(0, 1);
        await(() -> local("张三").getStatus() == 2 && local("李四") != null);

        KMCustomer mine = local("张三");
        assertEquals(2, mine.getStatus());
        assertNotEquals(0, mine.getSid());
        assertNotNull(local("李四"));
        assertTrue(KMHelper.impl(IUserDB.class).getUser().getVersion() > serverVersion);
        PullPostModel all = new PullPostModel();
        PullDataModel pulled = KMHelper.http(SyncHttp.class).pullUpdate(all);
        boolean uploaded = false;
        for (KMCustomer c : pulled.reinfo.data.km_customer) uploaded |= "张三".equals(c.getFullName()) && c.getSid() == mine.getSid();
        assertTrue(uploaded);
    }
}
