/*
 * Holds one int trade_id, which reads as 0 if it is never assigned.
 */
package com.elralix.kemai.model.post;

//获取行业活动内容
public class GetTradeActivityPost {
    public int trade_id;
}
