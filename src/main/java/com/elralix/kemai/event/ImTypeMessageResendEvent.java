/*
 * Event carrying the IM message that is to be sent again.
 */
package com.elralix.kemai.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * IM消息的重发事件
 */
public class ImTypeMessageResendEvent {
    public AVIMMessage message;
}
