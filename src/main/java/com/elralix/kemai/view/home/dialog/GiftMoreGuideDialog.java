/*
 * Shows the same gift guide layout as GiftAgainGuideDialog but with the gift-more text, and its
 * confirm view only closes it.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 * 礼包列表返回时的提示: 邀请更多好友, 领取更多礼包; 点知道了关闭
 */
public class GiftMoreGuideDialog extends J2WDialogFragment<AndroidIDisplay> implements View.OnClickListener {

    /**
     * Takes no arguments, since both the text and the action are fixed.
     */
    public static GiftMoreGuideDialog getInstance() {
        return new GiftMoreGuideDialog();
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.dialog_gift_guide);
        return j2WBuilder;
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @Override
    protected void initData(Bundle bundle) {
        ((TextView) ButterKnife.findById(getView(), R.id.tv_content)).setText(R.string.home_gift_more);
        ButterKnife.findById(getView(), R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing follows the dismiss, unlike GiftAgainGuideDialog, which opens the gift list.
        dismiss();
    }
}
