package com.elralix.kemai.view.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elralix.kemai.view.client.fragment.ClientMapPagerItemFragment;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import java.util.ArrayList;

/**
 * 附近客户的ViewPager的Adapter
 */
public class AdapterClientMapPager extends FragmentStatePagerAdapter {
    /**
     * Kept by reference; getItem indexes it modulo its size, so it must not be empty while the
     * count is 100000.
     */
    private ArrayList<ModelClientMapBean.ClientMap> address;
    private FragmentManager fm;
    private boolean isNotify = false;

    public AdapterClientMapPager(FragmentManager fm,
            ArrayList<ModelClientMapBean.ClientMap> address) {
        super(fm);
        this.fm = fm;
        this.address = address;
    }

    /**
     * The flag makes getItemPosition return POSITION_NONE for every page during this notify so the
     * pager rebuilds its fragments instead of keeping stale pages.
     */
    @Override
    public void notifyDataSetChanged() {
        //需要加上这个  isNotify
        isNotify = true;
        super.notifyDataSetChanged();
        isNotify = false;
    }

    @Override
    public int getItemPosition(Object object) {
        int currentItem;
        // The flag stays set until the notify ends, so every live page gets POSITION_NONE.
        if (isNotify) {
            // 这个一定要返回 PagerAdatper.POSITION_NONE
            currentItem = POSITION_NONE;
        } else {
            currentItem = super.getItemPosition(object);
        }

        return currentItem;
    }


    @Override
    public Fragment getItem(int position) {

        // Wraps the page number onto the list: with 5 addresses page 7 shows address 2.
        int index = position % address.size();
        ClientMapPagerItemFragment fragment = ClientMapPagerItemFragment.getInstance(address.get(index));

        return fragment;
    }

    @Override
    public int getCount() {
        // Up to 3 addresses give one page each; more than 3 give 100000 pages so swiping seems
        // endless through the modulo in getItem.
        return address.size() <= 3 ? address.size() : 100000;
    }
}
