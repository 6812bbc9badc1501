/*
 * Response model whose reinfo is a single plain string.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class LoginBBSModel extends BaseModel {

	public String reinfo;

}
