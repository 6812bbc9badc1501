/*
 * Holds one service_id, which defaults to an empty string instead of null.
 */
package com.elralix.kemai.http.postBody;

public class CooperationCommitUserFollowServicePostModel {

    public String service_id = ""; //用户此刻被关注的商机ID

}
