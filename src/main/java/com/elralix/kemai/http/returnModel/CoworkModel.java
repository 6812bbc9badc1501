/*
 * Gson model for a list of user records under reinfo.data, each carrying profile strings, integer
 * type and vip values, and nested lists of ServiceInfo and Purpose entries.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class CoworkModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {
		/**
		 * The JSON array sits one level down, under reinfo and then data, and these lists have no
		 * initializer, so they stay null when never assigned.
		 */
		@SerializedName("data")
		public List<CoworkInfo> coworkInfos;
	}

	public static class CoworkInfo {
		@SerializedName("user_id")
		public long userId;
		@SerializedName("real_name")
		public String realName;
		@SerializedName("user_mobile")
		public String mobile;
		@SerializedName("user_company")
		public String company;
		@SerializedName("user_qrcode")
		public String qrcode;
		@SerializedName("user_portrail")
		public String portrail;
		@SerializedName("user_type")
		public int type;
		@SerializedName("vip")
		public int vip;
		@SerializedName("user_trade")
		public String trade;
		@SerializedName("user_post")
		public String post;
		@SerializedName("user_service")
		public List<ServiceInfo> Services;
		@SerializedName("init_time")
		public int initTime;
		@SerializedName("user_purpose")
		public List<Purpose> purposes;
	}

	public static class ServiceInfo {
		/**
		 * service_type is read into a long here, whereas CooperationUserServicesModel reads the
		 * same key into an int.
		 */
		@SerializedName("service_type")
		public long serviceType;
		@SerializedName("service_id")
		public long serviceId;
		@SerializedName("service_name")
		public String serviceName;
	}

	public static class Purpose {
		@SerializedName("purpose_id")
		public int purposeId;
		@SerializedName("purpose_name")
		public String purposeName;
		@SerializedName("purpose_color")
		public String purposeColor;
	}

}
