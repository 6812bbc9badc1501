package com.elralix.kemai.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.view.HomeActivity;

import org.junit.Test;

/** The home screen after logging in: its tabs and what they open. */
public class HomeJobsTest extends JobTestBase {

    @Test
    public void homeShowsTabsAndSwitchesThem() throws Exception {
        signedIn("13820000001");
        HomeActivity.intent();
        HomeActivity home = next(HomeActivity.class);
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
}
