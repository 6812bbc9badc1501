/*
 * Event with no fields; its type alone is the signal it carries.
 */
package com.elralix.kemai.view.im.event;

/***************
 * 获取未读消息数
 ***************/
public class GetMessageCountEvent {
    public GetMessageCountEvent(){}
}
