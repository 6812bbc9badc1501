/*
 * Pages through a list of integers with one TemplateItemFragment per entry: getItem builds a new
 * fragment from the value at that position, and getCount follows the list's size.
 */
package com.elralix.kemai.view.ecard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elralix.kemai.view.ecard.TemplateItemFragment;

import java.util.List;

public class TemplateAdapter extends FragmentStatePagerAdapter {
    List<Integer> data;

    public TemplateAdapter(List<Integer> data, FragmentManager fm) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return TemplateItemFragment.getInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
