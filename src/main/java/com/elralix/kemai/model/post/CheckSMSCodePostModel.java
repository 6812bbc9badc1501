/*
 * Holds mobile and code as plain strings, with no format or length check.
 */
package com.elralix.kemai.model.post;

/**
 * 验证短信验证码
 */
public class CheckSMSCodePostModel {
    public String mobile;
    public String code;
}
