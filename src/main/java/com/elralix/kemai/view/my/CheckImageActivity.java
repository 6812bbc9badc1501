/*
 * Shows one image from a path passed in the launch bundle. intent stores the path under PATH and
 * starts this activity through AndroidIDisplay. build picks the big-image layout with no toolbar,
 * and initData loads the image with Picasso into ivImage. The photo tap listener is attached only
 * inside the success callback.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.squareup.picasso.Callback;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen viewer for one image (the user's avatar); a tap on the loaded photo closes it. It has
 * no biz, so J2WActivity is taken without one.
 */
public class CheckImageActivity extends J2WActivity {

    public static final String PATH = "path";

    /**
     * The view binder fills this from iv_image; initData dereferences it, so binding must already
     * be done.
     */
    PhotoView ivImage;

    public static void intent(String path) {
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        KMHelper.display(AndroidIDisplay.class).intent(CheckImageActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.big_image_view);
        builder.toolbarIsOpen(false);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // A null bundle loads nothing, so the screen stays empty.
        if (bundle != null) {
            // The placeholder shows until the load completes, and it stays in place if the load
            // fails.
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(bundle.getString(PATH), 1, 1)).placeholder(R.mipmap.icon_default).into(ivImage, new Callback() {
                @Override
                public void onSuccess() {
                    // The attacher exists only after a successful load, so a failed load leaves no
                    // tap-to-close and the user has to leave another way.
                    new PhotoViewAttacher(ivImage).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            finish();
                        }
                    });
                }

                // Load errors are ignored on purpose: no message, no retry.
                @Override
                public void onError() {
                }
            });
        }
    }
}
