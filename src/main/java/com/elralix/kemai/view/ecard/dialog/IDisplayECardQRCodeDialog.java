/*
 * Callbacks the biz uses on the QR code dialog: load the image, pass on a bitmap or saved path,
 * and reach the dialog and its image view.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;

import j2w.team.core.Impl;

@Impl(DisplayECardQRCodeDialog.class)
interface IDisplayECardQRCodeDialog {
    void getBitmapBack(Bitmap bm);

    void saveBitmapToLocalBack(String url);

    void loadingImg(String url, int mCardHeight, int mCardWidth);

    DisplayECardQRCodeDialog getDisplayECardQRCodeDialog();
    ImageView getImageView();
}
