/*
 * Response model whose reinfo is a bare long, 0 until set.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class QrCodeInfoModel extends BaseModel {

	public long reinfo;

}
