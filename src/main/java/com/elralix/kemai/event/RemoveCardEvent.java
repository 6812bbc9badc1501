/*
 * Event carrying the UUID of a card to remove.
 */
package com.elralix.kemai.event;

public class RemoveCardEvent {
    public String uuid;
}
