/*
 * Pages full-size images as fragments, one per entry in images, which also sets the page count.
 * When thumbList is given, each page also gets the thumbnail at the same position, so that list
 * must be at least as long as images.
 */
package com.elralix.kemai.view.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elralix.kemai.view.common.PhotoViewFragmentItem;

import java.util.List;

public class PhotoViewAdapter extends FragmentStatePagerAdapter {
    private List<String> thumbList;
    private List<String> images;
    public PhotoViewAdapter(List<String> thumbList,List<String> images, FragmentManager fm) {
        super(fm);
        this.images = images;
        this.thumbList = thumbList;
    }

    @Override
    public Fragment getItem(int position) {
        String url = images.get(position);
        PhotoViewFragmentItem imgFragment = null;
        // A null thumbList selects the url-only fragment factory.
        if(thumbList != null) {
            String thumburl = thumbList.get(position);
            imgFragment = PhotoViewFragmentItem.getInstance(thumburl, url);
        } else {
            imgFragment = PhotoViewFragmentItem.getInstance(url);
        }
        return imgFragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
