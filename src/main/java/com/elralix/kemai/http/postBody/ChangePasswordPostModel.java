/*
 * Body that changePassword posts to /user/changepassword, holding the old and new password
 * strings.
 */
package com.elralix.kemai.http.postBody;

public class ChangePasswordPostModel {


    /**
     *  用户原密码
     */
    public String passwd;

    /**
     *  用户新密码
     */
    public String newpasswd;
}
