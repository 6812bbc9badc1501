/*
 * Groups three user profile strings, each null until a caller sets it.
 */
package com.elralix.kemai.model.post;

public class SubmitUserInfoModel {
    //行业
    public String user_trade;
    //公司
    public String user_company;
    //职位
    public String user_post;

}
