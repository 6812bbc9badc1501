/*
 * Serves pages from a list of integers: each position gets the fragment
 * TrainingItemFragment.getInstance returns for that entry, and the page count is the list size.
 * The caller's list is kept by reference, not copied.
 */
package com.elralix.kemai.view.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elralix.kemai.view.guide.TrainingItemFragment;

import java.util.List;

public class TrainingAdapter extends FragmentStatePagerAdapter {

    List<Integer> data;

    public TrainingAdapter(List<Integer> list, FragmentManager fm) {
        super(fm);
        data = list;
    }

    @Override
    public Fragment getItem(int position) {
        return TrainingItemFragment.getInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
