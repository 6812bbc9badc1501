/*
 * Holds one account string as given, with no checks.
 */
package com.elralix.kemai.model.post;

//忘记密码
public class GetMobileCodePostModel {
    public String account;
}
