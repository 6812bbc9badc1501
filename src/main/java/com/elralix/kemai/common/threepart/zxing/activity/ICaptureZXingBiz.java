/*
 * The scan screen's logic contract, bound to CaptureZXingBiz through Impl. Both server checks are
 * marked Background, checkAddFriendQrcode with the HTTP type. The bundle read and the getter carry
 * no such mark.
 */
package com.elralix.kemai.common.threepart.zxing.activity;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CaptureZXingBiz.class)
public interface ICaptureZXingBiz extends J2WIBiz {

    void initBundle(Bundle bundle);

    int getKeyFrom();

    @Background(BackgroundType.HTTP)
    void checkAddFriendQrcode(String qrcode);

    @Background
    void verifyQRCode(String qrcode);
}
