/*
 * Pairs a city string with an int count in two public fields.
 */
package com.elralix.kemai.view.clientmap.event;

public class OnGetClientMapDataEvent {
    public String city;
    public int count;
}
