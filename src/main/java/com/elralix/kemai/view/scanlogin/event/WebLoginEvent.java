package com.elralix.kemai.view.scanlogin.event;

/**
 * web登录event
 */
public class WebLoginEvent {
}
