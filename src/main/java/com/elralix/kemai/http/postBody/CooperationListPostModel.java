package com.elralix.kemai.http.postBody;

/**
 * last_id works as the paging cursor and type chooses the direction, 0 or 1.
 */
public class CooperationListPostModel {

    public long last_id;//加载更多用的商机ID
    public int type;//加载类型 0-下拉加载商机 1-上拉刷新商机

}
