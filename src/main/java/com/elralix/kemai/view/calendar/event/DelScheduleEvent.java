/*
 * Declares a field-less class; an instance carries nothing beyond its type.
 */
package com.elralix.kemai.view.calendar.event;

public class DelScheduleEvent {
}
