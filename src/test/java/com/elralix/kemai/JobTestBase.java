package com.elralix.kemai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.login.LoginActivity;
import com.nineoldandroids.animation.ValueAnimator;

import kemai.backend.KemaiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import j2w.team.J2WHelper;
import j2w.team.modules.threadpool.J2WThreadPoolManager;

/**
 * What the job tests share: the stand-in backend on loopback, waiting on the app's background
 * work, following the screen that the last one started, and an account logged in through the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static KemaiServer server;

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

    /**
     * ButterKnife takes no tap after one until the main thread runs its re-enabling post; a tap on a
     * view that no window shows leaves that post unrun, so each test starts with taps enabled
     */
    @Before
    public void enableTaps() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * lets the app's work threads of this test end, so that what they post to the main thread is
     * dropped with this test's main looper and does not land in the next test's start
     */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 200 && !workDone(); i++) Thread.sleep(25);
        // an animation still running (LoginActivity's 250 ms toggle) loses its next frame with this test's main looper, but stays in
        // nineoldandroids' list of running ones, and the next test's animations, taking a frame as due already, would never move
        ValueAnimator.clearAllAnimations();
        // and a test after it that doesn't start from this base (EcardDialogsTest) has its taps too
        try {
            enableTaps();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** the tasks given to the app's work, HTTP and single work threads and not run to their end yet */
    static final AtomicInteger working = new AtomicInteger();

    /**
     * the app's work and HTTP pools, made again as the app makes them but counting their tasks: a task handed to an idle
     * thread of a pool is in neither its queue nor its active count until that thread runs, on a busy machine a while later
     */
    @Before
    public void countWork() throws Exception {
        replaced.clear();
        for (String name : new String[] {"workExecutorService", "httpExecutorService", "singleWorkExecutorService"}) {
            Field field = J2WThreadPoolManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object given = field.get(J2WHelper.threadPoolHelper()); // the single one, as the app makes it, is one thread over a queue
            ThreadPoolExecutor pool = given instanceof ThreadPoolExecutor ? (ThreadPoolExecutor) given : new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            replaced.add(pool);
            field.set(J2WHelper.threadPoolHelper(), new ThreadPoolExecutor(pool.getCorePoolSize(), pool.getMaximumPoolSize(), pool.getKeepAliveTime(TimeUnit.SECONDS),
                    TimeUnit.SECONDS, pool.getQueue() instanceof SynchronousQueue ? new SynchronousQueue<>() : new LinkedBlockingQueue<>()) {
                @Override
                public void execute(Runnable task) {
                    working.incrementAndGet();
                    super.execute(task);
                }

                @Override
                protected void afterExecute(Runnable task, Throwable thrown) {
                    working.decrementAndGet();
                }
            });
        }
    }

    /** the pools that countWork replaced, with what the app's start gave them */
    static final List<ThreadPoolExecutor> replaced = new ArrayList<>();

    /** whether the app's work and HTTP threads have nothing left to do */
    public static boolean workDone() {
        return working.get() == 0 && replaced.stream().allMatch(pool -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /**
     * runs the main thread until the background work has done what done checks, and it still holds once the main
     * thread has run what that work posted (which may start more work: then it waits on)
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            boolean before = done.getAsBoolean();
            shadowOf(Looper.getMainLooper()).idle();
            if (before && done.getAsBoolean()) break;
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** lays a list out whole, at the width the window gives it (or the window's) and in its own place, so that its rows exist */
    public static void layOut(View list, int height) {
        int width = list.getWidth() > 0 ? list.getWidth() : list.getResources().getDisplayMetrics().widthPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
    }

    /** the screen that the last one started, set up */
    public static <A extends Activity> A next(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** an account on the server, registered with its SMS code; returns its session */
    public static String account(String mobile, String password) {
        GetMobileCodePostModel code = new GetMobileCodePostModel();
        code.account = mobile;
        code.from = 1;
        KMHelper.http(UserHttp.class).getMobileCode(code);
        RegisterModel register = new RegisterModel();
        register.account = mobile;
        register.password = password;
        register.captcha = server.code(mobile);
        return KMHelper.http(UserHttp.class).register(register).reinfo.session;
    }

    /** logs in through the login screen */
    public static LoginActivity logIn(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edit_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.card_btn_login).performClick();
        waitFor(() -> login.isFinishing() && KMHelper.common(ICommon.class).isLogin());
        return login;
    }

    /** a new account, logged in through the login screen */
    public static LoginActivity signedIn(String mobile) throws InterruptedException {
        account(mobile, "secret");
        return logIn(mobile, "secret");
    }
}
