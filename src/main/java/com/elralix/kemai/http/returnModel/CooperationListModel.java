/*
 * Gson response model in which reinfo wraps a message and a list of Datum rows, and each row maps
 * snake_case JSON keys onto differently named Java fields.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CooperationListModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {

		@SerializedName("msg")
		public String msg;
		/**
		 * Starts as an empty list rather than null until something assigns it.
		 */
		@SerializedName("data")
		public List<Datum> data = new ArrayList<Datum>();

	}

	public static class Datum {
		@SerializedName("action_id")
		public long actionID;
		@SerializedName("friend_state")
		public int status;
		@SerializedName("user_portrail")
		public String avatar;
		@SerializedName("real_name")
		public String realName;
		@SerializedName("request_msg")
		public String requestMsg;
		@SerializedName("user_type")
		public int identify;
		@SerializedName("from_user_id")
		public long userId;
		@SerializedName("vip")
		public int vip;
	}
}
