/*
 * Gives the description dialog's biz access to its text field.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.widget.EditText;

import j2w.team.core.Impl;

@Impl(EcardDescDialog.class)
interface IEcardDescDialog {
    public EditText getEtDesc();
}
