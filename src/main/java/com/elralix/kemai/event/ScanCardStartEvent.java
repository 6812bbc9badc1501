package com.elralix.kemai.event;

/**
 * 开始上传扫描名片
 */
public class ScanCardStartEvent {
}
