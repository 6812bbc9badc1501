/*
 * Marker event ShowContactDialogBiz posts after creating a group for unnamed origins.
 */
package com.elralix.kemai.view.contactplan.event;

/**
 * Description:创建联络周期事件
 */

public class CreateGroupEvent {

    public CreateGroupEvent() {
    }
}
