/*
 * Gson model that reads an integer count from reinfo.data; the count stays 0 when never set.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

public class NewVisitorModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {
		@SerializedName("data")
		public int newVisitorCount;
	}
}
