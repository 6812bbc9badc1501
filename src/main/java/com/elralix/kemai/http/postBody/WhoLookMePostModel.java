/*
 * Body that whoLookMe posts to /userCenter/getUserBrowserHistoryList, paging by page_size and
 * last_id.
 */
package com.elralix.kemai.http.postBody;

public class WhoLookMePostModel {

    /**
     * 获取条数
     */
    public long page_size;

    /**
     * 用于加载更多
     */
    public long last_id;
}
