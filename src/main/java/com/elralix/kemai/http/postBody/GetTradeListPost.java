/*
 * Request body holding a single int category_id.
 */
package com.elralix.kemai.http.postBody;

public class GetTradeListPost {
    /**
     * 父行业ID
     */
    public int category_id;
}
