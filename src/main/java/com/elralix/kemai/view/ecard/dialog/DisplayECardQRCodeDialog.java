/*
 * Dialog that shows a name card's QR code and, on request, saves it. getInstance puts the URL into
 * the arguments, and the view passes every step to its biz object. The biz calls back into
 * loadingImg, getBitmapBack and saveBitmapToLocalBack, and each of these either draws the image or
 * passes the data on to the next biz step.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.ecard.event.SaveQRCodeEvent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

import org.greenrobot.eventbus.Subscribe;

public class DisplayECardQRCodeDialog extends J2WDialogFragment<IDisplayECardQRCodeDialogBiz> implements IDisplayECardQRCodeDialog {

    @BindView(R.id.qrcode)
    public ImageView qrcode;

    /**
     * The URL is stored under the biz's key so that checkBundle can read it back.
     */
    public static DisplayECardQRCodeDialog getInstance(String url) {
        DisplayECardQRCodeDialog fragment = new DisplayECardQRCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DisplayECardQRCodeDialogBiz.URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.layout_namecard_qrcode);
        // Turns on the event bus so that onEvent receives SaveQRCodeEvent posts.
        j2WBuilder.isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().checkBundle(bundle);
    }

    @Subscribe
    public void onEvent(SaveQRCodeEvent event) {
        biz().checkEvent(event);
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        biz().checkActivity();
    }

    @OnClick(R.id.cancel)
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void getBitmapBack(Bitmap bm) {
        // Second step of saving: the downloaded bitmap goes straight to the biz, which writes it
        // to storage.
        biz().saveBitmapToSdCard(bm);
    }

    @Override
    public void saveBitmapToLocalBack(String url) {
        biz().newScanFile(url);
    }

    @Override
    public void loadingImg(String url, int mCardHeight, int mCardWidth) {
        // Glide's override takes the width first, while this method receives the height first.
        Glide.with(this)
                .load(ImageUtils.getImageUri(url, 1, -1))
                .override(mCardWidth, mCardHeight)
                .centerCrop()
                .into(qrcode);
    }

    @Override
    public DisplayECardQRCodeDialog getDisplayECardQRCodeDialog() {
        return this;
    }

    @Override
    public ImageView getImageView() {
        return qrcode;
    }
}
