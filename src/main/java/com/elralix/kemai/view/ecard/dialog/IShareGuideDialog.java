/*
 * Exposes the share guide dialog's image view to its biz.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.widget.ImageView;

import j2w.team.core.Impl;

@Impl(ShareGuideDialog.class)
interface IShareGuideDialog {
    ImageView getImageView();
}
