/*
 * Holds account, password and image code strings; nothing here masks or checks them.
 */
package com.elralix.kemai.model.post;

//登陆
public class LoginPostModel {
    public String account;
    public String password;
    public String imgCode;
}
