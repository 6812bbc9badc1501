/*
 * Pairs a city string with an int num in two public, unvalidated fields.
 */
package com.elralix.kemai.view.clientmap.event;

public class ChoiceCityEvent {
    public String city;
    public int num;
}
