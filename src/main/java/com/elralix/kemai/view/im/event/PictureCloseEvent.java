/*
 * Event with no fields; its type alone is the signal it carries.
 */
package com.elralix.kemai.view.im.event;

public class PictureCloseEvent {
    public PictureCloseEvent(){}

}
