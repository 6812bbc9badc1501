/*
 * Request body pairing a mobile number with the feedback content text.
 */
package com.elralix.kemai.http.postBody;

public class UserTickingPostModel {

    public String mobile; //用户手机号码

    public String content; //需要反馈信息的内容
}
