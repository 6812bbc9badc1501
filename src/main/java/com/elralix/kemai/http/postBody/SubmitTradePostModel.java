/*
 * Body that submitTrade posts to /user/submitTrade, holding the user_trade string.
 */
package com.elralix.kemai.http.postBody;

public class SubmitTradePostModel {

    public String user_trade; //用户的行业
}
