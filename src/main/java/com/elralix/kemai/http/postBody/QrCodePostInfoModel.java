/*
 * Body that getQrCodeInfo posts to /user/getUserQrcodeInfo, holding the user_qrcode string.
 */
package com.elralix.kemai.http.postBody;

public class QrCodePostInfoModel {
    public String user_qrcode;
}
