package com.elralix.kemai.http.postBody;

/**
 * account may be a phone number or an email; from is 1 for registration and 0 for anything else.
 */
public class GetMobileCodePostModel {
    public String account; //手机号或者邮箱

    public int from; //来源 1用于注册 0用于其它
}
