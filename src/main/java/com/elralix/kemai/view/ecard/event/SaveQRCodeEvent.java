/*
 * Plain holder pairing a content string with an int position.
 */
package com.elralix.kemai.view.ecard.event;

public class SaveQRCodeEvent {
    public String content;
    public int position;
}
