/*
 * Response model whose reinfo payload is an empty nested class with no fields.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class AddFriendResultModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {
	}
}
