/*
 * Wraps a FriendsInfo under reinfo holding one user's id, name, phone, avatar and trade;
 * FriendsInfo is a non-static inner class.
 */
package com.elralix.kemai.view.im.model;

import com.elralix.kemai.model.BaseModel;

/**
 * mobile信息结构
 */
public class ModelMobileInfo extends BaseModel {

    public FriendsInfo reinfo;

    public class FriendsInfo{
        public String user_mobile;//手机号
        public String user_portrail;//头像
        public String user_trade;//行业职位
        public String real_name;//用户名
        public long user_id ;
    }

}
