/*
 * Gson model whose reinfo splits service names into two lists, recommend and follow, and both
 * Recommend and Follow carry only a service_name field.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CooperationUserFollowServicesModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {

		/**
		 * Both lists start empty rather than null until assigned.
		 */
		@SerializedName("recommend")
		public List<Recommend> recommend = new ArrayList<Recommend>();

		@SerializedName("follow")
		public List<Follow> follow = new ArrayList<Follow>();

	}

	public static class Recommend {

		@SerializedName("service_name")
		public String name;

	}

	public static class Follow {

		@SerializedName("service_name")
		public String name;
	}
}
