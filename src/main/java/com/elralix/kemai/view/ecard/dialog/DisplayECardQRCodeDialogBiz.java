/*
 * Drives the QR code dialog. checkBundle reads the URL, sizes and loads the image, and sets up a
 * long press that shows a save prompt. Choosing the first option downloads the image in getBitmap,
 * which returns it through the view to saveBitmapToSdCard. That method writes and compresses a
 * file and returns its path through the view to newScanFile, which announces the file to the media
 * scanner. The second option dismisses the dialog.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.ecard.event.SaveQRCodeEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

class DisplayECardQRCodeDialogBiz extends J2WBiz<IDisplayECardQRCodeDialog> implements IDisplayECardQRCodeDialogBiz {

    /**
     * Bundle key shared with the dialog's getInstance.
     */
    public static String URL = "url";

    public String url;

    public int mCardHeight, mCardWidth;

    @Override
    public void checkBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString(URL);
        }
        // The target size is the default photo's intrinsic size, the same one the list rows use.
        Context mContext = J2WHelper.screenHelper().getCurrentActivity();
        Drawable bg_card = mContext.getResources().getDrawable(R.mipmap.namecard_default_photo);
        mCardHeight = bg_card.getIntrinsicHeight();
        mCardWidth = bg_card.getIntrinsicWidth();
        // With a null or empty URL nothing is loaded, but the long press is still set up.
        if (!TextUtils.isEmpty(url)){
            ui().loadingImg(url, mCardHeight, mCardWidth);
        }
        ui().getImageView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                display(DialogIDisplay.class).showECardQRCodeSaveDialog(J2WHelper.getInstance().getResources().getStringArray(R.array.save_qrcode_alert));
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public void checkEvent(SaveQRCodeEvent event) {
        if (event != null) {
            switch (event.position) {
                case 0:
                    // Called through the biz proxy instead of directly, so the interface's
                    // @Background annotation can take effect; the URL is rebuilt with the same
                    // arguments used for display.
                    biz(IDisplayECardQRCodeDialogBiz.class).getBitmap(ImageUtils.getImageUri(url, 1, -1).toString());
                    break;
                case 1:
                    ui().getDisplayECardQRCodeDialog().dismiss();
                    break;
            }
        }
    }

    @Override
    public void checkActivity() {
        if (ui().getDisplayECardQRCodeDialog().getActivity() != null && !ui().getDisplayECardQRCodeDialog().getActivity().isFinishing() && ui().getDisplayECardQRCodeDialog().getDialog() == null) {

        }
    }

    @Override
    public void newScanFile(String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        ui().getDisplayECardQRCodeDialog().getActivity().sendBroadcast(intent);
        KMHelper.toast().show("保存成功");
    }


    /**
     * 根据图片地址下载图片,并返回bitmap
     */
    @Override
    public void getBitmap(String url) {
        // try-with-resources closes the stream. Any failure is only printed, so no callback runs
        // and nothing is saved.
        try (InputStream in = new BufferedInputStream(new URL(url).openStream(), 1024)) {
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
            ImageUtils.copy(in, out);
            out.flush();
            byte[] data = dataStream.toByteArray();
            // decodeByteArray returns null for bytes it cannot decode, and that null is still
            // passed on.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ui().getBitmapBack(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将名片图片压缩后保存在新建立的kemai文件夹

    @Override
    public void saveBitmapToSdCard(Bitmap bitmap) {
        //对图片进行压缩重新保存
        String name = System.currentTimeMillis() + ".png";
        // The file name is the current millisecond count; for example, 1234567 gives 1234567.png.
        File imageFile = ImageUtils.save2Kemai(bitmap, name);
        if (bitmap != null) {
            // The bitmap is recycled once it has been written, so it must not be used after this
            // point.
            bitmap.recycle();
        }
        File mFile = ImageUtils.findKemaiFileFromAbsolute(imageFile.getPath());
        File compressedFile = CompressedUtils.saveBitmapFile(mFile.getPath(), true);
        // The compressed file's path, not the first saved file's, is the one that gets scanned.
        String url = compressedFile.getAbsolutePath();
        L.e("local url is " + url);
        ui().saveBitmapToLocalBack(url);

    }
}
