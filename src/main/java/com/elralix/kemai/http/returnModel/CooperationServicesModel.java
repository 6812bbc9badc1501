/*
 * Gson model for a three-level tree: reinfo carries a version number and a list of Datum nodes,
 * each Datum holds Chaild1Datum children, and each of those holds Chaild2Datum leaves, with every
 * level reading its list from the same children key.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CooperationServicesModel extends BaseModel {

	@SerializedName("reinfo")
	public Reinfo reinfo;

	static public class Reinfo {

		@SerializedName("version")
		public int version;

		@SerializedName("data")
		public List<Datum> data = new ArrayList<Datum>();
	}

	public static class Datum {

		@SerializedName("service_id")
		public long serviceId;

		@SerializedName("service_name")
		public String name;

		@SerializedName("service_icon")
		public String icon;

		/**
		 * Each children list starts empty, so walking a tree whose lists were never assigned needs
		 * no null check at this level.
		 */
		@SerializedName("children")
		public List<CooperationServicesModel.Chaild1Datum> chaild1Datums = new ArrayList<CooperationServicesModel.Chaild1Datum>();

	}

	public static class Chaild1Datum {

		@SerializedName("service_id")
		public long serviceId;

		@SerializedName("service_name")
		public String name;

		/**
		 * Read into a long, the same type as serviceId at each level.
		 */
		@SerializedName("parent_id")
		public long parentId;

		@SerializedName("children")
		public List<CooperationServicesModel.Chaild2Datum> chaild2Datums = new ArrayList<CooperationServicesModel.Chaild2Datum>();

	}

	public static class Chaild2Datum {

		@SerializedName("service_id")
		public long serviceId;

		@SerializedName("service_name")
		public String name;

		@SerializedName("parent_id")
		public long parentId;
	}
}
