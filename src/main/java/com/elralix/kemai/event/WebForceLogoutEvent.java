package com.elralix.kemai.event;

/**
 * web端强制退出
 */
public class WebForceLogoutEvent {
}
