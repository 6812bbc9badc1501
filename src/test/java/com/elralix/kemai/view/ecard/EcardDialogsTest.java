/*
 * Robolectric tests that show each e-card dialog in a bare FragmentActivity, drive it by clicks
 * and typed text, and check what it posts on the EventBus and that it goes away afterwards. The
 * test object itself subscribes to the default EventBus, but only around the confirm click, so
 * onEvent stores the posted statement in desc for the assertion. Each main-looper idle runs the
 * posted fragment transactions and clicks before anything is asserted. App stubs the
 * J2WApplication hooks with minimal values so the runner can start the application for these
 * tests.
 */
package com.elralix.kemai.view.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.elralix.kemai.R;
import com.elralix.kemai.view.ecard.dialog.EcardDescDialog;
import com.elralix.kemai.view.ecard.dialog.ShareGuideDialog;
import com.elralix.kemai.view.ecard.event.EcardDescEvent;

import j2w.team.J2WApplication;
import j2w.team.modules.J2WModulesManage;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.modules.methodProxy.J2WMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-card's dialogs: the personal statement typed for a scanned card, and the share guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EcardDialogsTest.App.class)
public class EcardDialogsTest {

    public static class App extends J2WApplication {
        public boolean isLogOpen() { return false; }
        public Thread.UncaughtExceptionHandler getExceptionHandler() { return null; }
        public J2WModulesManage getModulesManage() { return new J2WModulesManage(this); }
        public void initHelper(J2WModulesManage manage) { }
        public J2WRestAdapter getRestAdapter(J2WRestAdapter.Builder builder) { return builder.build(); }
        public J2WMethods getMethodInterceptor(J2WMethods.Builder builder) { return builder.build(); }
        public int layoutLoading() { return 0; }
        public int layoutEmpty() { return 0; }
        public int layoutBizError() { return 0; }
        public int layoutHttpError() { return 0; }
    }

    /**
     * Written only by onEvent, so it stays null unless an EcardDescEvent arrives while this test
     * is registered.
     */
    String desc;

    /**
     * EventBus finds this method by its annotation and parameter type once register(this) is
     * called.
     */
    @Subscribe
    public void onEvent(EcardDescEvent event) {
        desc = event.content;
    }

    /**
     * setup() takes a new activity through create, start and resume on each call, so every dialog
     * gets its own resumed host.
     */
    FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void descriptionDialogPostsWhatWasTyped() {
        EcardDescDialog dialog = EcardDescDialog.getInstance("旧宣言");
        dialog.showAllowingStateLoss(host().getSupportFragmentManager());
        // Runs the pending show transaction; without it getView() would still be null on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        EditText et = dialog.getView().findViewById(R.id.et_desc);
        // the card's current statement is there to edit
        assertEquals("旧宣言", et.getText().toString());
        // Padded with spaces on both sides: the assertion below expects the posted text trimmed.
        et.setText("  专注客户管理 ");
        // Registered only after typing and removed right after the click, so no subscription
        // outlives this test.
        EventBus.getDefault().register(this);
        dialog.getView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals("专注客户管理", desc);
        // Confirming also dismisses the dialog, so it is no longer added to the fragment manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void shareGuideShowsTheGuideImageAndClosesOnTap() {
        ShareGuideDialog dialog = ShareGuideDialog.getInstance(R.mipmap.ecard_share_guide);
        dialog.showAllowingStateLoss(host().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // The background comes from the mipmap id passed to getInstance.
        assertNotNull(dialog.getImageView().getBackground());
        dialog.getImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
