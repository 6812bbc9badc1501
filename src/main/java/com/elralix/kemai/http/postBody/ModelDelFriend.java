/*
 * Request body holding a single action_id, kept as a string.
 */
package com.elralix.kemai.http.postBody;

public class ModelDelFriend {

    /**
     *  user_friend表 ID
     */
    public String action_id;
}
