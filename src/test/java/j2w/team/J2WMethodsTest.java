/*
 * Checks the j2w biz framework under Robolectric with a test application, App, whose method
 * interceptor logs each biz call's start, end and error into the shared log. One test checks that
 * a screen registers the biz named by @Impl and drops it on destroy. TestBiz, built through
 * J2WHelper.createBiz, covers the interceptors, @Background, @Repeat, and ui() called from a
 * worker. Worker threads and the test thread both write to log, so tests poll its size with
 * waitFor before asserting, and setUp clears it before each test. release holds @Background
 * methods until a test counts it down.
 */
package j2w.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.common.ILoadingDialogBiz;
import com.elralix.kemai.view.common.LoadingDialogFragment;
import com.elralix.kemai.view.sms.EditSMSActivity;
import com.elralix.kemai.view.sms.IEditSMSBiz;

import j2w.team.core.Impl;
import j2w.team.core.J2WBiz;
import j2w.team.core.J2WIBiz;
import j2w.team.core.exception.J2WNotUIPointerException;
import j2w.team.core.plugin.BizEndInterceptor;
import j2w.team.core.plugin.BizStartInterceptor;
import j2w.team.core.plugin.J2WErrorInterceptor;
import j2w.team.modules.J2WModulesManage;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.J2WMethods;
import j2w.team.modules.methodProxy.Repeat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Screens and the biz proxy: the biz named by @Impl, the app's interceptors around it, @Background, @Repeat and ui(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = J2WMethodsTest.App.class)
public class J2WMethodsTest {

    /**
     * A CopyOnWriteArrayList, since pool threads append to it while the test thread reads and
     * compares it.
     */
    static final List<String> log = new CopyOnWriteArrayList<>();

    /**
     * A count of 0 lets await() return at once; only the background test swaps in a latch of 1 to
     * hold its workers.
     */
    static CountDownLatch release = new CountDownLatch(0);

    public static class App extends J2WApplication {
        /**
         * Logging off, no exception handler, no helpers, and layout id 0 for each state view; only
         * the method interceptor does any work.
         */
        public boolean isLogOpen() { return false; }
        public Thread.UncaughtExceptionHandler getExceptionHandler() { return null; }
        public J2WModulesManage getModulesManage() { return new J2WModulesManage(this); }
        public void initHelper(J2WModulesManage manage) { }
        public J2WRestAdapter getRestAdapter(J2WRestAdapter.Builder builder) { return builder.build(); }
        public int layoutLoading() { return 0; }
        public int layoutEmpty() { return 0; }
        public int layoutBizError() { return 0; }
        public int layoutHttpError() { return 0; }

        /**
         * Each interceptor appends one entry: start NAME before the call, end NAME=RESULT after
         * it, and error NAME MESSAGE when it throws; the tests compare these strings.
         */
        public J2WMethods getMethodInterceptor(J2WMethods.Builder builder) {
            builder.addStartInterceptor(new BizStartInterceptor() {
                public <T> void interceptStart(String key, Class<T> clazz, Method method, int i, Object[] args) {
                    log.add("start " + method.getName());
                }
            });
            builder.addEndInterceptor(new BizEndInterceptor() {
                public <T> void interceptEnd(String key, Class<T> clazz, Method method, int i, Object[] args, Object result) {
                    log.add("end " + method.getName() + "=" + result);
                }
            });
            builder.addErrorInterceptor(new J2WErrorInterceptor() {
                public <T> void interceptorError(String key, Class<T> clazz, Method method, int i, Throwable t) {
                    log.add("error " + method.getName() + " " + t.getMessage());
                }
            });
            return builder.build();
        }
    }

    @Impl(TestBiz.class)
    public interface ITestBiz extends J2WIBiz {
        String sum(int a, int b);

        void fail();

        @Background
        void slow();

        @Background @Repeat(true)
        void slowRepeat();

        @Background
        void toUi();
    }

    public interface ITestUi {
        void show(String text);
    }

    /**
     * Each method logs, waits on release, or uses ui(), whose object is the one passed to
     * createBiz.
     */
    static class TestBiz extends J2WBiz<ITestUi> implements ITestBiz {
        public String sum(int a, int b) {
            log.add("sum");
            return String.valueOf(a + b);
        }

        public void fail() {
            throw new IllegalStateException("boom");
        }

        public void slow() {
            log.add("slow on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker"));
            await();
        }

        public void slowRepeat() {
            log.add("slowRepeat");
            await();
        }

        /**
         * show goes through ui() before detach; after detach, ui() throws
         * J2WNotUIPointerException, which is logged as gone.
         */
        public void toUi() {
            ui().show("from worker");
            detach();
            try {
                ui();
            } catch (J2WNotUIPointerException e) {
                log.add("gone");
            }
        }

        /**
         * Waits at most five seconds; an interrupt is swallowed so the method still returns.
         */
        private void await() {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
        }
    }

    @Before
    public void setUp() {
        // log is static, so it must be cleared before each test.
        log.clear();
    }

    @Test
    public void screenGetsTheBizNamedByImplUntilItIsDestroyed() {
        // Setting up EditSMSActivity registers exactly its own biz, and destroying it removes that
        // biz.
        ActivityController<EditSMSActivity> controller = Robolectric.buildActivity(EditSMSActivity.class).setup();
        assertTrue(J2WHelper.isExist(IEditSMSBiz.class));
        assertEquals(Collections.singletonList(controller.get().biz()), J2WHelper.bizList(IEditSMSBiz.class));
        // newImpl builds from @Impl on IEditSMSBiz, checked here by simple class name.
        assertEquals("EditSMSBiz", J2WHelper.newImpl(IEditSMSBiz.class).getClass().getSimpleName());
        controller.destroy();
        assertFalse(J2WHelper.isExist(IEditSMSBiz.class));
    }

    @Test
    public void dialogFragmentBindsItsLayoutAndHoldsItsBizWhileShown() {
        EditSMSActivity activity = Robolectric.buildActivity(EditSMSActivity.class).setup().get();
        LoadingDialogFragment dialog = LoadingDialogFragment.getInstance("保存中");
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager());
        // Idled so the fragment transaction runs and the dialog's view is created.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存中", ((TextView) dialog.getView().findViewById(R.id.textview_message)).getText().toString());
        assertTrue(J2WHelper.isExist(ILoadingDialogBiz.class));
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing removes the dialog's biz once the looper has run.
        assertFalse(J2WHelper.isExist(ILoadingDialogBiz.class));
    }

    @Test
    public void interceptorsRunAroundTheMethodAndErrorsGoToTheErrorInterceptor() {
        // A plain Object serves as the ui, since these methods never call ui().
        ITestBiz biz = J2WHelper.createBiz(ITestBiz.class, new Object());
        assertEquals("5", biz.sum(2, 3));
        // fail() returns normally: its exception goes to the error interceptor, and no end entry
        // is logged for it.
        biz.fail();
        assertEquals(Arrays.asList("start sum", "sum", "end sum=5", "start fail", "error fail boom"), log);
    }

    @Test
    public void backgroundRunsOnThePoolAndOnceAtATimeUnlessRepeat() throws Exception {
        // Holds the workers: slow and slowRepeat block on this latch until countDown.
        release = new CountDownLatch(1);
        ITestBiz biz = J2WHelper.createBiz(ITestBiz.class, new Object());
        biz.slow();
        biz.slow();
        biz.slowRepeat();
        biz.slowRepeat();
        // 6 entries before release: start slow and slow on worker for the one slow that runs, plus
        // start slowRepeat and slowRepeat for each of the two repeats.
        waitFor(6);
        release.countDown();
        // Release adds end slow=null and two end slowRepeat=null entries, 9 in all.
        waitFor(9);
        // The second slow() came while the first was held, so it never started.
        assertEquals(1, Collections.frequency(log, "start slow"));
        assertTrue(log.contains("slow on worker"));
        assertEquals(2, Collections.frequency(log, "slowRepeat"));
        assertTrue(log.contains("end slow=null"));
    }

    @Test
    public void uiCalledFromTheWorkerRunsOnTheMainLooperAndFailsOnceTheScreenIsGone() throws Exception {
        ITestBiz biz = J2WHelper.createBiz(ITestBiz.class, new ITestUi() {
            public void show(String text) {
                log.add(text + " on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker"));
            }
        });
        biz.toUi();
        waitFor(3);
        // These three entries come from the worker; show's entry is missing because it was posted
        // to the main looper.
        assertEquals(Arrays.asList("start toUi", "gone", "end toUi=null"), log);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the posted show, which then logs from the main thread as the fourth entry.
        assertEquals("from worker on main", log.get(3));
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, and returns quietly on timeout, leaving
     * the assertions after it to report any shortfall.
     */
    private static void waitFor(int size) throws InterruptedException {
        for (int i = 0; i < 100 && log.size() < size; i++) {
            Thread.sleep(20);
        }
    }
}
