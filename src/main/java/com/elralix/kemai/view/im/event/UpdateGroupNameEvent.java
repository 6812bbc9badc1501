/*
 * Event payload carrying one group name string, null until set.
 */
package com.elralix.kemai.view.im.event;

public class UpdateGroupNameEvent {

    /**
     * 群名称
     */
    public String groupName;
}
