/*
 * Full-screen dialog built from the dialog_cooperation_back layout with the Dialog style. A
 * btn_back click calls the host activity's onBackPressed, while btn_not_back only dismisses the
 * dialog. Clicks reach these methods through CooperationBackDialog_ViewBinding.
 */
package com.elralix.kemai.view.cooperation.dialog;

import android.os.Bundle;

import butterknife.OnClick;

import com.elralix.kemai.R;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

public class CooperationBackDialog extends J2WDialogFragment<ICooperationBackBiz> implements ICooperationBackDialog {
    @Override
    protected J2WBuilder build(J2WBuilder build) {
        build.layoutId(R.layout.dialog_cooperation_back);
        return build;
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isFull() {
        return true;
    }

    @Override
    public boolean onKeyBack() {
        return true;
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_not_back)
    public void onNotBack() {
        dismiss();
    }
}
