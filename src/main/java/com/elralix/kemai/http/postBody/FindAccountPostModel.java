/*
 * Body that findAccount posts to /user/findAccount, holding only the mobile account string.
 */
package com.elralix.kemai.http.postBody;

public class FindAccountPostModel {


    /**
     * 用户账号
     */
    public String mobile;
}
