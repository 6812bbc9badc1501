/*
 * Built only through its two-argument constructor, which copies the user id and source into the
 * public fields.
 */
package com.elralix.kemai.http.postBody;

public class GetUserDataModel {

    public  GetUserDataModel(int mUser_id,int Source){
        this.user_id = mUser_id;
        this.source = Source;
    }
    /**
     *  用户ID
     */
    public int user_id;

    /**
     *  0-来自个人名片 1-来自聊天记录
     */
    public  int source;
}
