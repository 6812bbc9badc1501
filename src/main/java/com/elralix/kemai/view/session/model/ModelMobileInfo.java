/*
 * Response model extending BaseModel. Its reinfo holds a single user's id, name, mobile number,
 * trade and portrait fields.
 */
package com.elralix.kemai.view.session.model;

import com.elralix.kemai.model.BaseModel;

public class ModelMobileInfo extends BaseModel{


    public FriendsInfo reinfo;


    public static class FriendsInfo{

        public long user_id;
        public String real_name;
        public String user_mobile;
        public String user_trade;
        public String user_portrail;

    }
}
