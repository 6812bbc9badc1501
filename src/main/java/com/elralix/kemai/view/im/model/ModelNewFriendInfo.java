/*
 * Wraps a list of NewFriends under reinfo. Each entry holds a sender id, name, phone, trade,
 * avatar, request message, update and create times as strings, and int source and status codes.
 * NewFriends implements Serializable.
 */
package com.elralix.kemai.view.im.model;

import com.elralix.kemai.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 新的朋友返回封装类
 */
public class ModelNewFriendInfo extends BaseModel{

    public List<NewFriends> reinfo;

    public static class NewFriends implements Serializable{

        public long from_user_id;
        public String user_mobile;
        public String user_trade;
        public String real_name;
        public String request_msg;
        public String user_portrail;
        public String update_time;
        public String create_time;
        public int source;
        public int status;

    }

}
