/*
 * Shows one image full screen and closes it on a touch or tap. getInstance stores the path in the
 * arguments. initData turns that path into a Uri through ImageUtils and hands it to getImage,
 * which loads it with Picasso into the PhotoView. Zoom support and the tap-to-close listener are
 * attached only after the load succeeds, so mAttacher stays null until then.
 */
package com.elralix.kemai.view.my;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.squareup.picasso.Callback;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CheckImageFragment extends J2WFragment<AndroidIDisplay> {

    public static final String PATH = "path";

    @BindView(R.id.iv_image)
    PhotoView ivImage;
    private PhotoViewAttacher mAttacher;


    /**
     * The path travels under the PATH key, and initData reads it back from the bundle under the
     * same key.
     */
    public static CheckImageFragment getInstance(String path){
        CheckImageFragment checkImageFragment = new CheckImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH,path);
        checkImageFragment.setArguments(bundle);
        return checkImageFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onKeyBack();
        return super.onTouch(v, event);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.big_image_view);
        builder.toolbarIsOpen(false);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // With no arguments nothing is loaded, and only the layout is shown.
        if(bundle!=null){
            getImage(ImageUtils.getImageUri(bundle.getString(PATH),1));
        }


    }

    public void getImage(Uri uri){
        // The default icon shows while loading and stays if the load fails, since onError does
        // nothing.
        J2WHelper.picassoHelper().load(uri).placeholder(R.mipmap.icon_default).into(ivImage, new Callback() {
            @Override
            public void onSuccess() {
                mAttacher = new PhotoViewAttacher(ivImage);
                mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        onKeyBack();
                    }
                });
            }
            @Override
            public void onError() {

            }
        });
    }
}
