/*
 * Reads and writes the dialog's EditText only through getEtDesc.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.os.Bundle;

import com.elralix.kemai.view.ecard.event.EcardDescEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

/**
 * Fills the description input from the arguments and posts what was entered.
 */
class EcardDescDialogBiz extends J2WBiz<IEcardDescDialog> implements IEcardDescDialogBiz {

    public static final String KEY_DESC = "desc";

    @Override
    public void checkBundle(Bundle bundle) {
        // A null bundle leaves the input as the layout inflated it.
        if (bundle != null) {
            ui().getEtDesc().setText(bundle.getString(KEY_DESC));
        }
    }

    @Override
    public void sendEcardDescEvent() {
        EcardDescEvent event = new EcardDescEvent();
        // Trimmed before posting: "  hi " is sent as "hi", and whitespace-only input as an empty
        // string.
        event.content = ui().getEtDesc().getText().toString().trim();
        J2WHelper.eventPost(event);
    }
}
