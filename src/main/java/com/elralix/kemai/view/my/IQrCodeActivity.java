/*
 * QR screen contract: it receives a KMUser and a QR code URL string.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.Impl;

import kmt.sqlite.kemai.KMUser;

@Impl(QrCodeActivity.class)
interface IQrCodeActivity {
    void setUserInfo(KMUser user);

    void setQrCodeImage(String qrCodeUrl);
}
