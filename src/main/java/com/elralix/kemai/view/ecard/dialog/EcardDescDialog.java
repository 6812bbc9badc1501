/*
 * Dialog that edits an e-card description and hands all logic to its biz. getInstance stores the
 * starting text under KEY_DESC, initData passes the arguments to checkBundle to fill the input,
 * and confirming posts the entered text before closing.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 * Edits the e-card's personal statement; confirming posts it back as an EcardDescEvent.
 */
public class EcardDescDialog extends J2WDialogFragment<IEcardDescDialogBiz> implements IEcardDescDialog {

    @BindView(R.id.et_desc)
    EditText etDesc;

    public static EcardDescDialog getInstance(String desc) {
        EcardDescDialog fragment = new EcardDescDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EcardDescDialogBiz.KEY_DESC, desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.dialog_ecard_desc);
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

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // The event is built first because it reads etDesc, which must still be bound; dismiss
        // comes after.
        biz().sendEcardDescEvent();
        dismiss();
    }

    @Override
    public EditText getEtDesc() {
        return etDesc;
    }
}
