/*
 * Extends BaseModel with a reinfo list of strings and adds no behaviour.
 */
package com.elralix.kemai.model.post;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class BackgroundCardModel extends BaseModel {
    public List<String> reinfo;
}
