/*
 * Response model with a top-level qrcode string beside a reinfo holding one tokenId.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class QRCodeLoginModel extends BaseModel {

	// 二维码URL
	public String qrcode;

	// 二维码返回内容
	public Reinfo reinfo;

	public static class Reinfo {
		public String tokenId;
	}
}
