/*
 * Plain holder of five public strings: share address, card id, title, summary and image address.
 */
package com.elralix.kemai.view.ecard.event;

public class ShareNameCardEvent {
    public String shareUrl;
    public String cardId;
    public String title;
    public String summary;
    public String imgUrl;


}
