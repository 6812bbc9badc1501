/*
 * Pages through week lists in a ViewPager with a fixed count of 1000 pages. getItem ignores the
 * position and returns a new ScheduleForWeekListFragment from getInstance(null, null), so every
 * page is built from the same null arguments.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elralix.kemai.view.calendar.ScheduleForWeekListFragment;

public class AdapterScheduleWeekListPager extends FragmentStatePagerAdapter {

    public AdapterScheduleWeekListPager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ScheduleForWeekListFragment fragment = ScheduleForWeekListFragment.getInstance(null,null);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1000;
    }
}
