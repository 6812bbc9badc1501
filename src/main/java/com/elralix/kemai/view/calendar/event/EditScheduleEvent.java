/*
 * Event type with no fields; ClientHomeListFragment reloads its recent-client list when it
 * arrives.
 */
package com.elralix.kemai.view.calendar.event;

public class EditScheduleEvent {
}
