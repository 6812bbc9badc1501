/*
 * Pairs a region's name with its long id in one request body.
 */
package com.elralix.kemai.http.postBody;

public class CommitUserFollowArea {

    public String region_name; //对应该地区名称

    public long region_id; //对应该地区ID
}
