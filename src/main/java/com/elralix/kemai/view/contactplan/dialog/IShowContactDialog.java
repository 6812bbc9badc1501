/*
 * Contract the biz calls back into: it delivers the background lookup and create results, and
 * exposes the dialog and its input field.
 */
package com.elralix.kemai.view.contactplan.dialog;

import android.widget.EditText;

import j2w.team.core.Impl;

import kmt.sqlite.kemai.KMContactReminderGroup;

@Impl(ShowContactDialog.class)
interface IShowContactDialog {

    /**
     * Receives the id returned by the background insert; the biz decides success by the id being
     * positive.
     */
    public void onCreateGroupCallBack(long grooupId);

    void onCheckCycleGroupCallBack(KMContactReminderGroup extra);

    ShowContactDialog getShowContactDialog();

    EditText getEtContact();
}
