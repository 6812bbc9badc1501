package com.elralix.kemai.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its tabs, switching them, and the sync dialog it hosts. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;
    FragmentManager fm;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fm = home.getSupportFragmentManager();
    }

    @Test
    public void showsTabsAndSwitchesTab() {
        ViewGroup nav = home.findViewById(R.id.bottom_navigation);
        assertEquals(5, nav.getChildCount());
        assertTrue(fm.findFragmentByTag(ManagerClientFragment.class.getName()).isVisible());

        nav.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag(SessionListFragment.class.getName()).isVisible());
        assertFalse(fm.findFragmentByTag(ManagerClientFragment.class.getName()).isVisible());
    }

    @Test
    public void syncDialogShowsOnceAndOffersRetryAfterFailure() {
        KMHelper.display(AndroidIDisplay.class).showSyncDialog();
        KMHelper.display(AndroidIDisplay.class).showSyncDialog();
        ShowSyncDialog dialog = (ShowSyncDialog) fm.findFragmentByTag(ShowSyncDialog.class.getName());
        assertNotNull(dialog);
        assertEquals(1, fm.getFragments().stream().filter(f -> f instanceof ShowSyncDialog).count());

        KMHelper.display(AndroidIDisplay.class).resetSyncDialog();
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.tv_reset).getVisibility());
    }
}
