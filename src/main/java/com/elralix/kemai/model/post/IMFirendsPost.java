/*
 * Puts the paging, identity and message fields for friend calls in one class; the numeric fields
 * default to 0 and the strings to null.
 */
package com.elralix.kemai.model.post;

/**
 * 异步拉取用户好友，包括好友列表
 */
public class IMFirendsPost {
    public int source;
    public long user_id;
    public String mobile;
    public int last_id;
    public String last_time;
    public long friend_id;
    public String remark;
    public String request_msg;
    public int page_size;
}
