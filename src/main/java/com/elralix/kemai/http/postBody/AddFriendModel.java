/*
 * Friend-request body, filled through its one constructor with the target user_id, a numeric
 * source and the request message.
 */
package com.elralix.kemai.http.postBody;

public class AddFriendModel {

    /**
     *  好友ID
     */
    public long user_id;

    /**
     *  来源
     */
    public  int source;

    /**
     *  申请信息
     */
    public String request_msg;


    public  AddFriendModel(long u_id, int Source, String msg){
        this.user_id = u_id;
        this.source = Source;
        this.request_msg = msg;
    }
}
