package com.elralix.kemai.service;

/**
 * ReminderServiceBiz 的界面: 提醒服务
 */
public interface IReminderService {
}
