/*
 * Plain holder that pairs a card key string with its numeric card id.
 */
package com.elralix.kemai.view.session.model;

public class CustomerCardPostModel {
    public String card_key;
    public int card_id;
}
