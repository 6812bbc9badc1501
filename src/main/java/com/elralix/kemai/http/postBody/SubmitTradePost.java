/*
 * Names a trade and its parent category by int ids, plus the subscibe flag.
 */
package com.elralix.kemai.http.postBody;

public class SubmitTradePost {


    public int trade_id;
    public int subscibe;//0是订阅,1是取消
    public int category_id;
}
