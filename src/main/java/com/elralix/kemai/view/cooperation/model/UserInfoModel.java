/*
 * User summary: isVip and isIdentify as ints, plus path, id, name, company and post.
 */
package com.elralix.kemai.view.cooperation.model;

public class UserInfoModel {
    public int isVip;
    public int isIdentify;
    public String path;
    public long userID;
    public String name;
    public String company;
    public String post;
}
