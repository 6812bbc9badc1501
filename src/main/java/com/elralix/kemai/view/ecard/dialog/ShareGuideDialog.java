/*
 * Full-screen dialog whose guide image is chosen by the caller. getInstance stores the int
 * resource id under ShareGuideDialogBiz.key_img, initData hands the arguments to the biz's
 * checkBundle, and getImageView exposes ivGuide through IShareGuideDialog. The same image view is
 * the close target.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 * Full-screen guide that shows how to share the e-card; a tap closes it.
 */
public class ShareGuideDialog extends J2WDialogFragment<IShareGuideDialogBiz> implements IShareGuideDialog {

    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    public static ShareGuideDialog getInstance(int imgResId) {
        ShareGuideDialog fragment = new ShareGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ShareGuideDialogBiz.key_img, imgResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.dialog_share_guide);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().checkBundle(bundle);
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @Override
    protected boolean isFull() {
        return true;
    }

    /**
     * Bound to the same id as ivGuide, so the picture itself is the only close control in this
     * class.
     */
    @OnClick(R.id.iv_guide)
    public void onDismiss() {
        dismiss();
    }

    @Override
    public ImageView getImageView() {
        return ivGuide;
    }
}
