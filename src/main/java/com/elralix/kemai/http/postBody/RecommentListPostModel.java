/*
 * Paging body whose single long last_id marks where the next page starts.
 */
package com.elralix.kemai.http.postBody;

public class RecommentListPostModel {

    public long last_id;//用于加载更多    数据库id


}
