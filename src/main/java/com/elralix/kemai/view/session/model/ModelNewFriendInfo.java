/*
 * Response model extending BaseModel. Its reinfo is a list of NewFriends entries, each carrying a
 * request's ids, create and update times, sender details, status and message. The times are kept
 * as strings, not dates.
 */
package com.elralix.kemai.view.session.model;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelNewFriendInfo extends BaseModel {
    public List<NewFriends> reinfo;

    public static class NewFriends {
        public String action_id;        // 申请id
        public String update_time;      // 更新时间
        public String create_time;      // 创建时间
        public String remark;           // 别名
        public int status;              // 状态
        public long from_user_id;       // 用户id
        public String real_name;        // 用户名
        public String user_mobile;      // 手机号
        public String user_portrail;    // 头像
        public String user_trade;       // 行业
        public String request_msg;      // 请求消息
        public int source;              // 来源
        public int user_type;           // 用户类型
        public int vip;
    }

    /**
     * Adds no fields, so it differs from NewFriends only by its class; code can tell these entries
     * apart with instanceof.
     */
    public static class NewFriendsBottom extends NewFriends{

    }
}
