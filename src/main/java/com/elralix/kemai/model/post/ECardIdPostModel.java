/*
 * Wraps one card_id, which is kept as text rather than as a number.
 */
package com.elralix.kemai.model.post;

public class ECardIdPostModel {
    public String card_id;
}
