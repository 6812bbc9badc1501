package com.elralix.kemai.http.postBody;

/**
 * Same fields as the SMS code body: from is 1 for registration and 0 otherwise.
 */
public class MobileVoiceCodePostModel {

    public String account; //手机号或者邮箱
    public int from; //来源 1用于注册 0用于其它
}
