/*
 * Carries a single int position in a public field, zero unless assigned.
 */
package com.elralix.kemai.view.clientmap.event;

public class MarkerClickEvent {
    public int position;
}
