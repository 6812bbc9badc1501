package com.elralix.kemai.model.common;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

/**
 * 用户的黑名单（被拉黑的用户 id）
 */
public class ModelBlackList extends BaseModel {

    public List<String> reinfo;
}
