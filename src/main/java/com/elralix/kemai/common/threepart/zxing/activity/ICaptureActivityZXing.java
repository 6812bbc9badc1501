/*
 * Callbacks the scan logic uses to update the screen, plus the bundle key and values telling where
 * scanning started.
 */
package com.elralix.kemai.common.threepart.zxing.activity;

import j2w.team.core.Impl;

@Impl(CaptureActivityZXing.class)
interface ICaptureActivityZXing {

    String FROM_KEY = "from";
    int FROM_WEB_LOGIN = 0;
    int FROM_QRCODE = 1;

    void verifyQRCodeSuccess(String token);
    void verifyQRCodeFailed(String message);

    void setCaptureTips();
}
