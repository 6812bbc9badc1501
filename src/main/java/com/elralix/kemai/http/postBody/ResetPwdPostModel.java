/*
 * Body that resetPwd posts to /passport/resetPassword: account, password and captcha.
 */
package com.elralix.kemai.http.postBody;

public class ResetPwdPostModel {
    public String account; //用户的账号

    public String password; //密码

    public String captcha; //验证码
}
