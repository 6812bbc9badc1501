/*
 * Response model whose reinfo is a list of Friend entries, each with a long user_id, profile
 * strings, a remark, and integer vip and user_type values.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelFriend extends BaseModel {

    public List<Friend> reinfo;

    public static class Friend {

        public long user_id;

        public String real_name;

        public String user_portrail;

        public String user_trade;

        public String user_mobile;

        public String remark;

        public int vip;

        public int user_type;
    }


}
