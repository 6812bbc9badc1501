/*
 * Event object that carries an address string and a POI id.
 */
package com.elralix.kemai.view.calendar.event;

public class AddressInfoEvent {
    public String address;
    public String poiId;
}
