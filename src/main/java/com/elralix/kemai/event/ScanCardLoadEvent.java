package com.elralix.kemai.event;

/**
 * 开始加载扫描名片
 */
public class ScanCardLoadEvent {
}
