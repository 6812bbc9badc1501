/*
 * Dialog fragment where the user types a contact period in days and confirms it. Butter Knife
 * binds the views and the clicks, and confirm hands off to the biz. The biz's background lookup
 * and insert report back through onCheckCycleGroupCallBack and onCreateGroupCallBack, and each of
 * these just forwards to the biz again. The biz reads the typed text through getEtContact and
 * closes the dialog through getShowContactDialog, so both must stay available while that chain
 * runs.
 */
package com.elralix.kemai.view.contactplan.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

import kmt.sqlite.kemai.KMContactReminderGroup;

public class ShowContactDialog extends J2WDialogFragment<IShowContactDialogBiz> implements IShowContactDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.contact_period)
    EditText etContact;


    public static ShowContactDialog getInstance() {
        ShowContactDialog showContactDialog = new ShowContactDialog();
        return showContactDialog;
    }

    /**
     * Stores the customer id, origin tag and list position under the biz's keys. checkGroupId
     * later uses the origin to choose which screen receives the new group.
     */
    public static ShowContactDialog getInstance(long customerId, String from, int position) {
        ShowContactDialog showContactDialog = new ShowContactDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ShowContactDialogBiz.key_customer_id, customerId);
        bundle.putString(ShowContactDialogBiz.FROM, from);
        bundle.putInt(ShowContactDialogBiz.POSITION, position);
        showContactDialog.setArguments(bundle);
        return showContactDialog;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.dialog_contact_period);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads origin, position and customer id into the biz before any confirm can read them.
        biz().checkBundle(savedInstanceState);
        // Opens the keyboard on the period field after a delay so the user can type right away.
        J2WKeyboardUtils.showSoftInputDelay(getActivity(), etContact);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Closes without creating anything; the state-loss variant does not fail if the
                // host has already saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // Validation and the lookup-then-create chain live in the biz; the dialog stays
                // open until creation succeeds.
                biz().doClickConfirm();
                break;
        }
    }

    @Override
    public void onCreateGroupCallBack(long grooupId) {
        biz().checkGroupId(grooupId);
    }


    @Override
    public void onCheckCycleGroupCallBack(KMContactReminderGroup group) {
        // The group is null when no cycle exists for the typed day count; the biz then creates
        // one.
        biz().doCheckCycleGroupCallBack(group);
    }

    @Override
    public ShowContactDialog getShowContactDialog() {
        return this;
    }

    @Override
    public EditText getEtContact() {
        return etContact;
    }
}
