/*
 * Event type with no fields, so its type alone is the signal.
 */
package com.elralix.kemai.view.calendar.event;

public class UpdateMarkEvent {
}
