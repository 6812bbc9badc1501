/*
 * Holds trade_id, category_id and subscibe as ints, each 0 unless it is set.
 */
package com.elralix.kemai.model.post;

/**
 * 提交行业
 */
public class SubmitTradePost {
    public int trade_id;
    public int category_id;
    public int subscibe;
}
