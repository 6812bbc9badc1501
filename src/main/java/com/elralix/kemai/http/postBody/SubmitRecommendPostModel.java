/*
 * Request body holding a single long recommend_id.
 */
package com.elralix.kemai.http.postBody;

public class SubmitRecommendPostModel {

    public long recommend_id; //推荐人ID
}
