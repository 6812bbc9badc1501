/*
 * BaseModel subtype that adds a single string field, reinfo.
 */
package com.elralix.kemai.http.postBody;

import com.elralix.kemai.model.BaseModel;

public class CardBackModel extends BaseModel {

    public String reinfo;
}
