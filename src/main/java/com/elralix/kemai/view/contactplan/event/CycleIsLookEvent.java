/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.elralix.kemai.view.contactplan.event;

public class CycleIsLookEvent {

    public CycleIsLookEvent() {
    }
}
