/*
 * Wraps one Count under reinfo: a timestamp, an app_start flag, unread counts for feed, messages
 * and friend changes, and the total friend count.
 */
package com.elralix.kemai.view.im.model;

import com.elralix.kemai.model.BaseModel;

import java.util.Date;

/***************
 * 获取未读消息数model
 ***************/
public class ModelMessageCount extends BaseModel {

    public Count reinfo;

    public static class Count{

        public Date cTime;
        public int app_start;// 是否打开app ，1时表示此次打开app
        public int feed_count;//套磁未读数
        public int msg_count;//未读消息数
        public int friend_count;//好友变动未读数
        public int all_friend_count;//好友总数

    }

}
