package com.elralix.kemai.view.scanlogin.event;

/**
 * web强制退出event
 */
public class WebForceLogoutEvent {
}
