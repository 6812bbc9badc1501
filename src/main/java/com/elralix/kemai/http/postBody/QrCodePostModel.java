/*
 * Body that getQrCode posts to /user/getUserQrcode, holding only a cookie string.
 */
package com.elralix.kemai.http.postBody;

public class QrCodePostModel {

   public String cookie;

}
