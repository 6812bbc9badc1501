/*
 * Groups a card_id with background and card_type strings, all public and unchecked.
 */
package com.elralix.kemai.model.post;

public class ECardUpdateBgTypePostModel {
    public String card_id;
    public String background;
    public String card_type;
}
