/*
 * Sets the share guide dialog's image from a drawable resource id passed in its arguments.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.os.Bundle;

import j2w.team.core.J2WBiz;

class ShareGuideDialogBiz extends J2WBiz<IShareGuideDialog> implements IShareGuideDialogBiz {

    public static final String key_img = "imgResId";

    @Override
    public void checkBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key reads as 0, and a resource id of 0 clears the background.
            int imgId = bundle.getInt(key_img);
            ui().getImageView().setBackgroundResource(imgId);
        }
    }
}
