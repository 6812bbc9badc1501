/*
 * Extends BaseModel with one reinfo string field and adds no logic.
 */
package com.elralix.kemai.model.post;

import com.elralix.kemai.model.BaseModel;

public class CardBackModel extends BaseModel {
    public String reinfo;
}
