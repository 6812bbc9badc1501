/*
 * Shows the shared gift guide layout with the gift-again text. Tapping the confirm view closes the
 * dialog and opens the gift list, passing on the flag that was given to getInstance.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.giftset.GiftSetListFragment;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 * 邀请好友后的提示: 又获得一份礼包, 点知道了打开我的礼包; 参数交给礼包列表,
 * 为 true 时从礼包列表返回会再提示邀请更多好友 (GiftMoreGuideDialog)
 */
public class GiftAgainGuideDialog extends J2WDialogFragment<AndroidIDisplay> implements View.OnClickListener {

    private static final String IS_SHOW_GIFTMORE = "is_show_giftmore";

    /**
     * The flag goes into the arguments bundle so it survives the fragment being recreated.
     */
    public static GiftAgainGuideDialog getInstance(boolean isShowGiftMore) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_GIFTMORE, isShowGiftMore);
        GiftAgainGuideDialog dialog = new GiftAgainGuideDialog();
        dialog.setArguments(bundle);
        return dialog;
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
        ((TextView) ButterKnife.findById(getView(), R.id.tv_content)).setText(R.string.home_gift_again);
        ButterKnife.findById(getView(), R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is read from the arguments at click time, and an absent flag reads as false.
        dismiss();
        display().commitHideAndBackStack(GiftSetListFragment.getInstance(getArguments().getBoolean(IS_SHOW_GIFTMORE)));
    }
}
