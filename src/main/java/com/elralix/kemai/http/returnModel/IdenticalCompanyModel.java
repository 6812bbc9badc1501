/*
 * Gson model whose reinfo is a top-level list of company entries, each with ids, a name, an avatar
 * and a spell string.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class IdenticalCompanyModel extends BaseModel {

	@SerializedName("reinfo")
	public List<ReinfoEntity> reinfo = new ArrayList<IdenticalCompanyModel.ReinfoEntity>();

	public static class ReinfoEntity {
		/**
		 * The JSON id key is stored as pageId, separate from companyId.
		 */
		@SerializedName("id")
		public long pageId;
		@SerializedName("avatar")
		public String avatar;
		@SerializedName("company_id")
		public long companyId;
		@SerializedName("company_name")
		public String companyName;
		@SerializedName("spell")
		public String companySpell;

	}
}
