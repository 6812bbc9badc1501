/*
 * Plain holder pairing a background address string with an int position.
 */
package com.elralix.kemai.view.ecard.event;

public class SelectBgEvent {
    public String bgUrl;
    public int position;
}
