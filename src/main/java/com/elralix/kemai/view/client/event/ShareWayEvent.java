/*
 * Carries the chosen share channel as a string in way.
 */
package com.elralix.kemai.view.client.event;

public class ShareWayEvent {
    public String way;
}
