/*
 * Pairs a mobile string with a code string, and checks neither here.
 */
package com.elralix.kemai.model.post;

//忘记密码
public class RegFindAccountPostModel {
    public String mobile;
    public String code;
}
