/*
 * Activity for the edit-SMS screen bound to IEditSMSBiz; build returns the builder unchanged and
 * initData does nothing.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class EditSMSActivity extends J2WActivity<IEditSMSBiz> implements IEditSMSActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        return builder;
    }
}
