/*
 * Pairs the current password string with the new one; neither is checked here.
 */
package com.elralix.kemai.model.post;

/**
 * 修改密码
 */
public class ChangePasswordPostModel {
    public String passwd;
    public String newpasswd;
}
