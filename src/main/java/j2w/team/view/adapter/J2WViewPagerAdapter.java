/*
 * Supplies a ViewPager with one fragment per J2WModelPager, taking each page's title from the same
 * entry. modelPagers replaces the whole list and bumps a generation counter. getItemId and
 * getItemPosition use that counter so the pager rebuilds every page instead of reusing fragments
 * from the earlier set.
 */
package j2w.team.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import j2w.team.view.model.J2WModelPager;

/**
 * ViewPager 的页, 每页一个 fragment.
 */
public class J2WViewPagerAdapter extends FragmentPagerAdapter {

    private final List<J2WModelPager> modelPagers = new ArrayList<>();

    /**
     * Incremented by each modelPagers call and folded into item ids.
     */
    private int generation;

    public J2WViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** 设置所有页 */
    public void modelPagers(J2WModelPager... pagers) {
        modelPagers.clear();
        modelPagers.addAll(Arrays.asList(pagers));
        generation++;
        notifyDataSetChanged();
    }

    public J2WModelPager modelPager(int position) {
        return modelPagers.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return modelPagers.get(position).fragment;
    }

    @Override
    public long getItemId(int position) {
        // Puts the generation in the high 32 bits and the position in the low bits, so generation
        // 2 and position 3 give 8589934595. FragmentPagerAdapter tags fragments by this id, so a
        // new generation means new tags, and the new fragments are added instead of old ones being
        // found.
        return ((long) generation << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return modelPagers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return modelPagers.get(position).title;
    }
}
