package com.elralix.kemai.event;

/**
 * 通知通讯录拷贝完成
 */
public class ContactCopyFinishEvent {
}
