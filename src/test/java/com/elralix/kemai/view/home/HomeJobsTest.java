package com.elralix.kemai.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen after logging in: its tabs, the plus menu and the first sync's dialog. */
public class HomeJobsTest extends JobTestBase {

    /** a new account logged in, and the home screen that the app opens for it */
    static HomeActivity home(String mobile) throws InterruptedException {
        signedIn(mobile);
        HomeActivity.intent();
        return next(HomeActivity.class);
    }

    static void runStartedSync() {
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
    }

    @Test
    public void homeShowsTabsAndSwitchesThem() throws Exception {
        HomeActivity home = home("13820000001");
        FragmentManager fm = home.getSupportFragmentManager();
        ViewGroup nav = home.findViewById(R.id.bottom_navigation);
        assertEquals(5, nav.getChildCount());
        assertTrue(fm.findFragmentByTag(ManagerClientFragment.class.getName()).isVisible());
        for (int i = 1; i < 5; i++) {
            nav.getChildAt(i).performClick();
            waitFor(() -> true);
        }
        assertTrue(fm.findFragmentByTag(KemaiFragment.class.getName()).isVisible());
        assertFalse(fm.findFragmentByTag(ManagerClientFragment.class.getName()).isVisible());
    }

    @Test
    public void plusMenuOpensNewCustomer() throws Exception {
        HomeActivity home = home("13820000002");
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
        Fragment menu = home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName());
        menu.getView().findViewById(R.id.add_customer_btn).performClick();
        waitFor(() -> true);
        next(NewCustomerActivity.class);
    }

    @Test
    public void firstSyncThatFailsOffersRetry() throws Exception {
        HomeActivity home = home("13820000003");
        String server = System.getProperty("kemai.server");
        System.setProperty("kemai.server", "http://127.0.0.1:1/");
        runStartedSync();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName()) != null);
        ShowSyncDialog dialog = (ShowSyncDialog) home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName());
        View retry = dialog.getView().findViewById(R.id.tv_reset);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        System.setProperty("kemai.server", server);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        runStartedSync();
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() >= 0);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ShowSyncDialog.class.getName()) == null);
    }
}
