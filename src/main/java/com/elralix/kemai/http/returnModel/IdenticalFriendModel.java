/*
 * Gson model whose reinfo is a top-level list of user entries with ids, name, mobile, company,
 * qrcode, avatar, type, vip and trade, each read from a snake_case JSON key into a renamed field.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class IdenticalFriendModel extends BaseModel {

	@SerializedName("reinfo")
	public List<ReinfoEntity> reinfo = new ArrayList<IdenticalFriendModel.ReinfoEntity>();

	public static class ReinfoEntity {
		/**
		 * The JSON id is kept as sid, apart from userId.
		 */
		@SerializedName("id")
		public long sid;
		@SerializedName("user_id")
		public long userId;
		@SerializedName("real_name")
		public String realName;
		@SerializedName("user_mobile")
		public String userMobile;
		@SerializedName("user_company")
		public String userCompany;
		@SerializedName("user_qrcode")
		public String userGrcode;
		@SerializedName("user_portrail")
		public String avatar;
		@SerializedName("user_type")
		public int identify;
		@SerializedName("vip")
		public int vip;
		@SerializedName("user_trade")
		public String userTrade;
	}

}
