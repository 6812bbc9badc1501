/*
 * Shows a guide card as a dialog built from the popwindow_card layout in the Dialog style. Tapping
 * the tv_sure view closes it and records in AppConfig that the card has been shown.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

public class CardGuideDialogFragment extends J2WDialogFragment<AndroidIDisplay> {

    /**
     * Creates a fresh instance with no arguments; initData reads none, so nothing needs to be set
     * before showing it.
     */
    public static CardGuideDialogFragment getInstance() {
        CardGuideDialogFragment fragment = new CardGuideDialogFragment();
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.popwindow_card);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    public void setProperty() {
        // Goes on only while a host activity exists and is not finishing, and only once the dialog
        // has been created.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getDialog() != null) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setProperty();
    }

    @OnClick(R.id.tv_sure)
    public void onDismiss() {
        // Dismisses first, then stores true through AppConfig, so every tap on tv_sure marks the
        // card as already shown.
        dismiss();
        //保存介绍卡已显示过了
        AppConfig.getInstance().saveIntentCard(true);
    }
}
