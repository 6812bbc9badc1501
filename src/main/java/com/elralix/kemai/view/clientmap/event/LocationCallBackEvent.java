/*
 * Event payload that carries a success flag and a city name.
 */
package com.elralix.kemai.view.clientmap.event;

public class LocationCallBackEvent {
    public boolean isSuccess;
    public String city;
}
