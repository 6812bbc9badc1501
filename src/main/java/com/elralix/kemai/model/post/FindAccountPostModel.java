/*
 * Holds only a mobile string, and this class does no validation.
 */
package com.elralix.kemai.model.post;

//忘记密码
public class FindAccountPostModel {
    public String mobile;
}
