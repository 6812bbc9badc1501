/*
 * Holds the user_trade string as its single field.
 */
package com.elralix.kemai.model.post;

public class SubmitTradePostModel {
    //行业
    public String user_trade;
}
