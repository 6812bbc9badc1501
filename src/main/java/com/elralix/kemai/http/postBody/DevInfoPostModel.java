package com.elralix.kemai.http.postBody;

/**
 * Device details sent to the server; upload_type chooses how updates are made.
 */
public class DevInfoPostModel {


    /**
     *  手机系统版本	os_version
     */
    public String os_version;

    /**
     * 用户设备 os_model
     */
    public String os_model;

    /**
     *  设备唯一标识 device_id
     */
    public String device_id;

    /**
     * 消息推送的tocken pns_token
     */
    public String pns_token;

    /**
     * 更新方式 upload_type
     */
    public int upload_type;
}
