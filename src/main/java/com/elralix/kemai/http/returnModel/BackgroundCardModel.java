/*
 * Response model whose reinfo is a plain list of strings.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class BackgroundCardModel extends BaseModel {

	public List<String> reinfo;
}
