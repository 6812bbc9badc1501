/*
 * Plain holder for a single int position, with no behaviour.
 */
package com.elralix.kemai.view.ecard.event;

public class SelectTemplateEvent {
    public int position;
}
