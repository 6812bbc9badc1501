/*
 * Holds one int category_id, which reads as 0 if it is never assigned.
 */
package com.elralix.kemai.model.post;

//获取行业列表
public class GetTradeListPost {
    public int category_id;
}
