/*
 * Plain data holder for a newly registered user: nickname, mobile number, numeric user ID and
 * integer registration source.
 */
package com.elralix.kemai.view.im.model;

public class ModelNewUserInfo {

    /**
     * 注册用户昵称
     */
    public String real_name;
    /**
     * 注册用户手机号
     */
    public String user_mobile;
    /**
     * 注册用户ID
     */
    public long user_id;
    /**
     * 注册来源
     */
    public int source;
}
