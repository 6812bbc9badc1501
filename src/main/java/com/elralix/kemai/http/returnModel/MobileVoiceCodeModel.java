/*
 * Gson model whose reinfo holds a single string read from the data key.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

public class MobileVoiceCodeModel extends BaseModel {

	@SerializedName("reinfo")
	public Reinfo reinfo;

	public static class Reinfo {
		@SerializedName("data")
		public String data;
	}
}
