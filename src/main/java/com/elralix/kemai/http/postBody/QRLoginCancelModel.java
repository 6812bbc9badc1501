/*
 * Body that forceWebCancel posts to /webuser/qrcodeCancelLogin, holding only the qrcode string.
 */
package com.elralix.kemai.http.postBody;

public class QRLoginCancelModel {

    public String qrcode;

}
