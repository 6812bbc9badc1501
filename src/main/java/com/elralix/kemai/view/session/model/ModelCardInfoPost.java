package com.elralix.kemai.view.session.model;

/**
 * Request body carrying the card fields listed below.
 */
public class ModelCardInfoPost {
    //姓名 手机号 公司 职业 邮箱 地址
    public String full_name;
    public String post;
    public String address;
    public String company;
    public String telephone;
    public String email;
}
