/*
 * Body that checkSMSCode posts to /user/chkSMSCode: a mobile number and its code.
 */
package com.elralix.kemai.http.postBody;

public class CheckSMSCodePostModel {

    public String mobile; //手机号码

    public String code; //验证码
}
