package com.elralix.kemai.event;

/**
 * 同步服务器回调（成功）
 */
public class SyncCallBackEvent {
}
