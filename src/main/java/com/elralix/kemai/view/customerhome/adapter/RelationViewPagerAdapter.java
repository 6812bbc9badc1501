/*
 * Feeds a ViewPager one RelationItemFragment per entry of a string array. Each entry is both that
 * page's tab title and, together with the shared uuid, the input for the page's fragment.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elralix.kemai.view.customerhome.RelationItemFragment;

public class RelationViewPagerAdapter  extends FragmentStatePagerAdapter {

    String[] data;
    String uuid;

    public RelationViewPagerAdapter(String uuid,String[] list,FragmentManager fm) {
        super(fm);
        data=list;
        this.uuid=uuid;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return data[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are created on demand from the position. The state adapter may destroy and later
        // rebuild them, so each page is rebuilt from uuid and title alone.
        return RelationItemFragment.getInstance(uuid,data[position]);
    }

    @Override
    public int getCount() {
        return data.length;
    }

}
