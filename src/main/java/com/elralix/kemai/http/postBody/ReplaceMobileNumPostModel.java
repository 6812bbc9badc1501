/*
 * Body that replaceMobileNum posts to /passport/replaceMobile: an account and its captcha.
 */
package com.elralix.kemai.http.postBody;

public class ReplaceMobileNumPostModel {

    public String account; //用户的账号
    public String captcha; //验证码
}
