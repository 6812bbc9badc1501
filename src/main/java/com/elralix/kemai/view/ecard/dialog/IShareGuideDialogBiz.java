/*
 * Share guide dialog logic, which needs only the dialog's argument bundle.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(ShareGuideDialogBiz.class)
public interface IShareGuideDialogBiz extends J2WIBiz {
    void checkBundle(Bundle bundle);
}
