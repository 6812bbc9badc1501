/*
 * Body that both submitUserInfo and changeUserComAndPosi post, each to a different path.
 */
package com.elralix.kemai.http.postBody;

public class SubmitUserInfoModel {

    public String real_name; //用户的姓名

    public String user_company; //用户的公司

    public String user_post; //用户的职位

    public long user_trade_id; //用户的行业FID

}
