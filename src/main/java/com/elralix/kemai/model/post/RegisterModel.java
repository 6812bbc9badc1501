/*
 * Holds name, mobile and passwd strings; nothing here hashes or checks them.
 */
package com.elralix.kemai.model.post;

//注册
public class RegisterModel {
    public String name;
    public String mobile;
    public String passwd;
}
