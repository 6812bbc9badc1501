/*
 * Body that regFindAccount posts: the mobile account plus a code, answered with a UserModel.
 */
package com.elralix.kemai.http.postBody;

public class RegFindAccountPostModel {

    /**
     * 用户账号
     */
    public String mobile;

    /**
     * 验证码
     */
    public String code;
}
