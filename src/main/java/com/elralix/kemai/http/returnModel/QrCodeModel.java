/*
 * Gson model whose reinfo holds one string read from the qrcode_url key.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

public class QrCodeModel extends BaseModel {
	public Reinfo reinfo;

	public static class Reinfo {

		// 二维码链接
		@SerializedName("qrcode_url")
		public String qrCodeUrl;

	}
}
