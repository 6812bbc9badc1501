/*
 * Gson's SerializedName sends uid as user_id and lastId as last_id in the JSON.
 */
package com.elralix.kemai.http.postBody;

import com.google.gson.annotations.SerializedName;

public class IdenticalPostModel {

	@SerializedName("user_id")
	public long uid;

	@SerializedName("last_id")
	public long lastId;

}
