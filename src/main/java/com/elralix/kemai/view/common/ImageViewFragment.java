/*
 * Displays note attachment images full screen in a pager, starting at a chosen index. The
 * single-URL factory wraps the URL in a one-element attachment list at index 0 and delegates to
 * the list factory. initData enters full screen with a black status bar and builds a
 * PhotoViewAdapter from the arguments; onKeyBack undoes the full-screen state, restores the theme
 * tint and pops the fragment.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.common.adapter.PhotoViewAdapter;

import j2w.team.common.utils.J2WAppUtil;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class ImageViewFragment extends J2WFragment<AndroidIDisplay> {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    PhotoViewAdapter photoViewAdapter;

    /**
     * Argument keys written by getInstance and read back in initData.
     */
    public static final String IMAGES = "images";
    public static final String CURRENT_IMAGE_INDEX = "current_image_index";

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.view_page);
        j2WBuilder.tintColor(android.R.color.black);
        return j2WBuilder;
    }
    public static ImageViewFragment getInstance(ArrayList<AddNoteModel.NoteAttachment> urls, int index) {
        ImageViewFragment imageViewFragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(IMAGES, urls);
        args.putInt(CURRENT_IMAGE_INDEX, index);
        imageViewFragment.setArguments(args);
        return imageViewFragment;
    }
    public static ImageViewFragment getInstance(String imageUrl) {
        ArrayList<AddNoteModel.NoteAttachment> attachments = new ArrayList<>();
        AddNoteModel.NoteAttachment noteAttachment = new AddNoteModel.NoteAttachment();
        noteAttachment.AttachURL = imageUrl;
        attachments.add(noteAttachment);
        return getInstance(attachments,0);
    }

    @Override protected void initData(Bundle savedInstanceState){
        //全屏显示
        J2WAppUtil.openFullScreen(getActivity());
        tintManager().setStatusBarTintResource(android.R.color.black);
        // With no arguments the fragment exits at once through the same cleanup path as the back
        // key.
        if (null == savedInstanceState) {
            onKeyBack();
            return;
        }
        ArrayList<AddNoteModel.NoteAttachment> attachments = savedInstanceState.getParcelableArrayList(ImageViewFragment.IMAGES);
        photoViewAdapter = new PhotoViewAdapter(attachments, getChildFragmentManager());

        // Keeps one neighbouring page on each side alive beside the visible one.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(photoViewAdapter);

        int current_image_index = savedInstanceState.getInt(ImageViewFragment.CURRENT_IMAGE_INDEX);
        // An index outside the list range is clamped by ViewPager.
        mViewPager.setCurrentItem(current_image_index);
    }

    @Override
    public boolean onKeyBack() {
        // Restores the theme status bar color and leaves full screen before popping; returning
        // true consumes the back key.
        tintManager().setStatusBarTintResource(R.color.theme_color);
        photoViewAdapter = null;
        J2WAppUtil.closeFullScreen(getActivity());
        display().popBackStack();
        return true;
    }




}
