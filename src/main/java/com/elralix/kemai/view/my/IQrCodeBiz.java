/*
 * QR logic contract, implemented by QrCodeBiz: initData runs under WORK, getQrCode under HTTP, and
 * navigation to the capture screen is a plain call.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(QrCodeBiz.class)
public interface IQrCodeBiz extends J2WIBiz {
    //初始化
    @Background(BackgroundType.WORK)
    void initData();

    //获得二维码
    @Background(BackgroundType.HTTP)
    void getQrCode();

    //进入二维码扫描页面
    void intentCaptureZXingActivity();
}
