/*
 * Gson model whose reinfo holds message, update and version fields, a download URL, a service
 * version number, a thumb URL and a nested ThumbRule carrying one string per image category.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

public class DevInfoModel extends BaseModel {

	public ReinfoEntity reinfo;

	public static class ReinfoEntity {
		@SerializedName("msg")
		public String msg;
		/**
		 * must_update and upgrade arrive as ints, not booleans, and stay 0 when never set.
		 */
		@SerializedName("must_update")
		public int must_update;
		@SerializedName("upgrade")
		public int upgrade;
		@SerializedName("version_name")
		public String version_name;
		@SerializedName("app_downurl")
		public String app_downurl;
		@SerializedName("cowork_service_version")
		public int cowork_service_version;
		@SerializedName("thumb_rule")
		public ThumbRule thumbRule;
		@SerializedName("thumb_url")
		public String thumbUrl;
	}

	/**
	 * Each ThumbRule field takes a differently named JSON key; for example, user_avatar fills
	 * thumbUserAvatar.
	 */
	public static class ThumbRule {
		@SerializedName("user_avatar")
		public String thumbUserAvatar;
		@SerializedName("customer_avatar")
		public String thumbCustomerAvatar;
		@SerializedName("thumb_customer_card")
		public String thumbCustomerCardImage;
		@SerializedName("thumb_product")
		public String thumbProductImage;
		@SerializedName("thumb_note")
		public String thumbNoteImage;
	}

}
