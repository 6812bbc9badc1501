/*
 * Full-screen image viewer. Each static intent overload packs image URLs, optionally thumbnail
 * URLs, and a start index into a Bundle, then opens the activity with an animation from the tapped
 * view. initData reads the same keys back, builds a PhotoViewAdapter over the lists and shows the
 * page at the start index. The back key closes it with a fade.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ViewPagerFixed;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.common.adapter.PhotoViewAdapter;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

public class LookPicActivity extends J2WActivity<IImageViewBiz> implements IImageViewFragment {

    /**
     * The list is cast to ArrayList to fit the Bundle, so callers must pass an ArrayList or a
     * ClassCastException is thrown.
     */
    public static void intent(View image,List<String> urls, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", (ArrayList<String>) urls);
        bundle.putInt("current_image_index",position);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LookPicActivity.class, image, bundle);
    }

    /**
     * Also passes thumbnail URLs, which initData hands to the adapter; every other overload leaves
     * thumb_images unset, so the adapter then gets null.
     */
    public static void intent(View image,List<String> thumbPicList,List<String> urls, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", (ArrayList<String>) urls);
        bundle.putStringArrayList("thumb_images", (ArrayList<String>) thumbPicList);
        bundle.putInt("current_image_index",position);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LookPicActivity.class, image, bundle);
    }

    /**
     * Wraps the single URL in a one-element list so it travels under the same Bundle keys as the
     * list form.
     */
    public static void intent(View image, String url, int position) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", urls);
        bundle.putInt("current_image_index",position);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LookPicActivity.class, image, bundle);
    }

    public static void intent(View image ,int position, KMNoteAttachment noteAttachment){
        ArrayList<String> urls = new ArrayList<>();
        urls.add(noteAttachment.getAttachURL());
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", urls);
        bundle.putInt("current_image_index",position);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LookPicActivity.class, image, bundle);
    }

    /**
     * URLs are added in list order, so position indexes the attachment list directly; an empty
     * list gives a pager with no pages.
     */
    public static void intent(View image ,int position, List<KMNoteAttachment> noteAttachmentList){
        ArrayList<String> urls = new ArrayList<>();

        for(KMNoteAttachment item:noteAttachmentList){
            urls.add(item.getAttachURL());
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", urls);
        bundle.putInt("current_image_index",position);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LookPicActivity.class, image, bundle);
    }

    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;

    PhotoViewAdapter photoViewAdapter;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.view_page);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without arguments there is nothing to show, so the activity finishes.
        if (bundle == null)
            finish();
        else {
            int fromIndex = bundle.getInt("current_image_index");
            List<String> lists = bundle.getStringArrayList("images");
            List<String> thumbList = bundle.getStringArrayList("thumb_images");
            photoViewAdapter = new PhotoViewAdapter(thumbList,lists, getSupportFragmentManager());
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(photoViewAdapter);
            // Called after setAdapter, because the pager can only select an item once it has
            // pages.
            mViewPager.setCurrentItem(fromIndex);
        }
    }

    @Override
    public boolean onKeyBack() {
        finish();
        // Must follow finish directly to replace the default close animation with a fade.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        return true;
    }

}
