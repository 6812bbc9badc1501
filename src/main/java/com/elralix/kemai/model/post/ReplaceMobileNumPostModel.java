/*
 * Pairs a mobile string with a code string, with no checks in this class.
 */
package com.elralix.kemai.model.post;

/**
 * 更换手机号
 */
public class ReplaceMobileNumPostModel {
    public String mobile;
    public String code;
}
