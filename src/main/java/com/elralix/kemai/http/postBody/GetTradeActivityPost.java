/*
 * Request body naming one trade by its int trade_id.
 */
package com.elralix.kemai.http.postBody;

public class GetTradeActivityPost {

    public int trade_id;

}
