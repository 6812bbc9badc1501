package com.elralix.kemai.view.my.event;

/**
 * Posted when an edited card is done; url is the card's page, for the screens before it to reload.
 */
public class CardEvent {
    public String url;
}
