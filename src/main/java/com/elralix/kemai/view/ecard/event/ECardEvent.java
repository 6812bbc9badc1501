/*
 * Plain holder with one public url string and no behaviour.
 */
package com.elralix.kemai.view.ecard.event;

public class ECardEvent {
    public String url;
}
