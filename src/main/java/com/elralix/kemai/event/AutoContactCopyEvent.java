/*
 * Progress message for automatic contact copying, holding an index and a total count.
 */
package com.elralix.kemai.event;

/**
 * 通知通讯录自动拷贝
 */
public class AutoContactCopyEvent {
    public int index;
    public int count;
}
