/*
 * Holds four device and token strings for auto login, with no logic.
 */
package com.elralix.kemai.model.post;

/**
 * 自动登陆
 */
public class AutoLoginPostModel {
    public String device_id;
    public String os_model;
    public String os_version;
    public String pns_token;
}
