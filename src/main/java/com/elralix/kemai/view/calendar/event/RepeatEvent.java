/*
 * Pairs a repeat option's index with its display string.
 */
package com.elralix.kemai.view.calendar.event;

public class RepeatEvent {
    public int repeatIndex;
    public String repeatStr;
}
