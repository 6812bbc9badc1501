/*
 * Shows one image in a zoomable PhotoView with a thumbnail under it while the large version loads.
 * The static getInstance overloads put one or two image strings into the fragment arguments under
 * "image_uri" and "thumb_image_uri". initData reads them back and picks one of three setImage
 * overloads. The fragment is also the Glide RequestListener for the large image, so either outcome
 * hides flContainer and shows ivImage. A single tap closes the hosting activity with a fade, and a
 * long press offers to save the shown bitmap.
 */
package com.elralix.kemai.view.common;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片显示
 */
public class PhotoViewFragmentItem extends J2WFragment<IPhotoViewItemBiz> implements IPhotoViewFragmentItem, RequestListener {

    /**
     * Receives the large image. Its long press is wired to onSave, and both listener callbacks
     * make it visible.
     */
    @BindView(R.id.iv_image)
    public PhotoView ivImage;
    /**
     * Hidden as soon as the large-image request ends, whether it succeeded or failed.
     */
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    /**
     * Receives the thumbnail. In the single-URL case it gets the same URL as the large image, with
     * a placeholder.
     */
    @BindView(R.id.littleImage)
    public ImageView littleImage;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Sets only "image_uri", so initData reads a null thumbnail. An http URL then goes to
     * setImage(String), and a local path still gets a thumbnail derived from it.
     */
    public static PhotoViewFragmentItem getInstance(String url) {
        PhotoViewFragmentItem photoViewFragmentItem = new PhotoViewFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putString("image_uri", url);
        photoViewFragmentItem.setArguments(bundle);

        return photoViewFragmentItem;
    }

    public static PhotoViewFragmentItem getInstance(String littleUrl, String bigUrl) {
        PhotoViewFragmentItem photoViewFragmentItem = new PhotoViewFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putString("thumb_image_uri", littleUrl);
        bundle.putString("image_uri", bigUrl);
        photoViewFragmentItem.setArguments(bundle);
        return photoViewFragmentItem;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_photo_view);
        return j2WBuilder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initData(Bundle bundle) {
        String big = bundle.getString("image_uri");
        String small = bundle.getString("thumb_image_uri");
        if (big.contains("http://")) {
            if (StringUtils.isNotBlank(small)) {
                setImage(small, big);
            } else {
                setImage(big);
            }
        } else {
            // 本地图片：缩略图与大图
            setImage(ImageUtils.getImageUri(big, 2, 1),
                    ImageUtils.getImageUri(big, 2, -1));

        }

        // The tap position arguments are ignored. overridePendingTransition comes right after
        // finish so the fade pair replaces the default exit animation.
        ivImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });
    }

    /**
     * Used for local images. The thumbnail is decoded as a bitmap with no placeholder or error
     * image. The large image is capped by override(720,1280), falls back to bg_photo_failed and
     * reports to this listener.
     */
    private void setImage(Uri small, Uri big) {
        Glide.with(this).load(small).asBitmap().into(littleImage);
        Glide.with(this)
                .load(big)
                .override(720,1280)
                .error(R.mipmap.bg_photo_failed)
                .listener(this)
                .into(ivImage);
    }

    /**
     * Same steps as the Uri overload, but for remote string pairs. Keep the two in step when
     * changing one.
     */
    private void setImage(String small, String big) {
        Glide.with(this).load(small).asBitmap().into(littleImage);
        Glide.with(this)
                .load(big)
                .override(720,1280)
                .error(R.mipmap.bg_photo_failed)
                .listener(this)
                .into(ivImage);

    }

    /**
     * Public through IPhotoViewFragmentItem. The same URL is loaded twice: into littleImage with
     * bg_photo as placeholder, and into ivImage with the size cap and this listener.
     */
    @Override
    public void setImage(String argument){
        Glide.with(this)
                .load(argument)
                .placeholder(R.mipmap.bg_photo)
                .error(R.mipmap.bg_photo_failed)
                .into(littleImage);
        Glide.with(this)
                .load(argument)
                .override(720,1280)
                .error(R.mipmap.bg_photo_failed)
                .listener(this)
                .into(ivImage);

    }

    /**
     * Opens a single-choice dialog with one entry. Index 0 is the only handled choice: it passes
     * ivImage's bitmap to savetPhoto and dismisses the dialog. Returning true consumes the long
     * click.
     */
    @OnLongClick(R.id.iv_image)
    public boolean onSave() {
        String[] strings = new String[]{"保存到手机"};
        display(DialogIDisplay.class).dialogSingleChoice(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The cast requires the current drawable to be the GlideBitmapDrawable
                        // that the large-image load put there.
                        Bitmap bitmap = ((GlideBitmapDrawable) ivImage.getDrawable()).getBitmap();
                        KMHelper.common(ICommon.class).savetPhoto(bitmap);
                        dialog.dismiss();
                        break;
                }


            }
        });
        return true;
    }


    @Override
    public boolean onException(Exception e, Object o, Target target, boolean b) {
        // Returning false lets Glide apply the error drawable; the loading container is hidden so
        // the error image shows.
        flContainer.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Same visibility switch as onException. Returning false leaves Glide to set the loaded
     * resource into ivImage itself.
     */
    @Override
    public boolean onResourceReady(Object o, Object o1, Target target, boolean b, boolean b1) {
        flContainer.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        return false;
    }
}
