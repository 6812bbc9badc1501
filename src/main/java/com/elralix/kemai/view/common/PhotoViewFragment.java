/*
 * Fragment that shows images in a ViewPager with a transparent tint. getInstance packs a
 * parcelable attachment list and a start index into the arguments, initData hands those arguments
 * to the biz, and setData builds the adapter over URL strings and jumps to the start page.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.common.adapter.PhotoViewAdapter;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class PhotoViewFragment extends J2WFragment<IPhotoViewBiz> implements IPhotoViewFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.view_page);
        j2WBuilder.tintColor(R.color.transparent);
        return j2WBuilder;
    }

    public static PhotoViewFragment getInstance(ArrayList<AddNoteModel.NoteAttachment> lists, int current) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", lists);
        bundle.putInt("current_image_index", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The biz pops the back stack when the bundle is null.
        biz().initData(bundle);
    }

    @Override
    public void setData(ArrayList<String> lists, int fromIndex) {
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(null,lists, getChildFragmentManager());
        // Keeps two pages on each side of the current one alive, one more than the activities
        // keep.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(photoViewAdapter);
        mViewPager.setCurrentItem(fromIndex);
    }
}
