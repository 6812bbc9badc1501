package com.elralix.kemai.event;

/**
 * 名片扫描完成事件
 */
public class ScanCardFinishEvent {
}
