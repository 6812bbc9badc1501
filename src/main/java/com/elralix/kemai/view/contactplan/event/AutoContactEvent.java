/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.elralix.kemai.view.contactplan.event;

/**
 * Description:自动联络设置事件
 */

public class AutoContactEvent{

    public AutoContactEvent() {
    }
}
