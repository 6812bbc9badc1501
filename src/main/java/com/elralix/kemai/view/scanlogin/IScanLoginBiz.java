/*
 * Contract that ScanLoginActivity uses to run the QR web-login flow. It also holds the bundle keys
 * shared by the activity's intent methods and ScanLoginBiz.init.
 */
package com.elralix.kemai.view.scanlogin;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(ScanLoginBiz.class)
public interface IScanLoginBiz extends J2WIBiz {

    String IS_WEB_LOGIN = "is_web_login";
    String QRCODE = "qrcode";
    String TOKEN_ID="tokenId";

    void init(Bundle bundle);

    void login();

    @Background
    void qrCodeLogin(String qrcode);

    @Background
    void forceLogout(String tokenvals);

    String getQrCode();

    String getTokenId();

    @Background
    void logCancel();
}
