/*
 * Holds one reminder choice: title, value string, int code, selected flag and remind time.
 */
package com.elralix.kemai.view.calendar.model;

import org.joda.time.LocalDateTime;

public class ModelChoiceScheReminder {
    public String title;
    public String remindTimeVal;
    public int reminder;
    public boolean isChoice;
    public LocalDateTime remindTime;
}
