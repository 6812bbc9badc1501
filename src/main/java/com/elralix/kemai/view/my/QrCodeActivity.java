/*
 * Shows the signed-in user's name and QR code image and lets them open the scanner; the activity
 * only draws and forwards, while IQrCodeBiz supplies the data. initData asks the biz for the
 * stored user and then for the code, and the biz answers through setUserInfo and setQrCodeImage,
 * which write into the views the view binder fills in.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import kmt.sqlite.kemai.KMUser;

/**
 * The user's own QR code (for adding friends), with a button to scan someone else's.
 */
public class QrCodeActivity extends J2WActivity<IQrCodeBiz> implements IQrCodeActivity {

    TextView mName;
    ImageView mQrCode;

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(QrCodeActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_my_qrcode);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.my_qrcode);
        // The stored user fills the name first; the code is requested after, and its image arrives
        // through setQrCodeImage.
        biz().initData();
        biz().getQrCode();
    }

    public void scan() {
        biz().intentCaptureZXingActivity();
    }

    @Override
    public void setUserInfo(KMUser user) {
        // A null user leaves the name text as the layout has it.
        if (user != null) mName.setText(user.getRealName());
    }

    @Override
    public void setQrCodeImage(String qrCodeUrl) {
        // Picasso loads the image from the URL asynchronously into mQrCode.
        J2WHelper.picassoHelper().load(qrCodeUrl).into(mQrCode);
    }
}
