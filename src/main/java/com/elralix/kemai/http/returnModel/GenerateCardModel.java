/*
 * Response model whose reinfo returns a url string and a background string.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class GenerateCardModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {
		public String url;
		public String background;
	}
}
