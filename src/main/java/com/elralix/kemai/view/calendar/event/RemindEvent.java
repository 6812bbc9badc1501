/*
 * Carries time and reminder strings, a selected index and two string arrays.
 */
package com.elralix.kemai.view.calendar.event;

public class RemindEvent {
    public String timeStr;
    public String remindStr;
    public int remindIndex;
    public String[] selectStrArray;
    public String[] selectTimeStrArray;
}
