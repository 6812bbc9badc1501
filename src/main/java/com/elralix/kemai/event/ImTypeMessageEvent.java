/*
 * Event pairing an arrived IM typed message with the conversation it belongs to.
 */
package com.elralix.kemai.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * IM AVIMTypedMessage 消息到达时的事件
 */
public class ImTypeMessageEvent {
    public AVIMConversation conversation;
    public AVIMTypedMessage message;

}
