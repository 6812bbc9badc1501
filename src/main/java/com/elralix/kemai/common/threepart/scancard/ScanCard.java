/*
 * Hands out the OCR upload server from OcrServer.getServer, passing it the J2WHelper instance.
 */
package com.elralix.kemai.common.threepart.scancard;

import cn.ocrsdk.uploadSdk.OcrServer;

import j2w.team.J2WHelper;

public final class ScanCard {
    public static OcrServer getInstance(){
        return OcrServer.getServer(J2WHelper.getInstance());
    }
}
