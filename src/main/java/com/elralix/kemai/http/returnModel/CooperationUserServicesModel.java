/*
 * Gson model whose reinfo is a top-level list of entries, each pairing an integer service_type
 * with a service_name.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CooperationUserServicesModel extends BaseModel {

	public List<Reinfo> reinfo = new ArrayList<Reinfo>();

	public static class Reinfo {
		@SerializedName("service_type")
		public int type;

		@SerializedName("service_name")
		public String name;
	}
}
