/*
 * Description dialog logic: checkBundle takes the arguments and sendEcardDescEvent sends an event.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(EcardDescDialogBiz.class)
public interface IEcardDescDialogBiz extends J2WIBiz {
    public void checkBundle(Bundle bundle);

    public void sendEcardDescEvent();
}
