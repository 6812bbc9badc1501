/*
 * Gson model whose reinfo maps msg to content, update_time to time and new_count to an int
 * newCount, alongside a description.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

public class OpportunityModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {
		@SerializedName("msg")
		public String content;
		@SerializedName("description")
		public String description;
		@SerializedName("update_time")
		public String time;
		@SerializedName("new_count")
		public int newCount;
	}

}
