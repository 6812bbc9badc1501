/*
 * Plain data holder for a chosen contact period's id, name and position.
 */
package com.elralix.kemai.view.customerhome.event;

public class ChooseContactPeriodEvent {
    public String groupId;
    public String groupName;
    public int position;
}
