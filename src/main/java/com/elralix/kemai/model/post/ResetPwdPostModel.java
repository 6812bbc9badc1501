/*
 * Pairs a mobile string with a passwd string, with no checks here.
 */
package com.elralix.kemai.model.post;

public class ResetPwdPostModel {
    public String mobile;
    public String passwd;
}
