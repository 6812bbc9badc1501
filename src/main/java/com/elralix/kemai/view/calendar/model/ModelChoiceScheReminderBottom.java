/*
 * Adds nothing to ModelChoiceScheReminder, so only its distinct type sets it apart.
 */
package com.elralix.kemai.view.calendar.model;

public class ModelChoiceScheReminderBottom extends ModelChoiceScheReminder {
    
}
