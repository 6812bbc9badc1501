package com.elralix.kemai.service;

/**
 * SyncBiz 的界面: 同步服务
 */
public interface ISyncService {
}
