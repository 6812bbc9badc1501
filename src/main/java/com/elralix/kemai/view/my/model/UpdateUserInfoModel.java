package com.elralix.kemai.view.my.model;

/**
 * Every field is a string, including gender and ids, as the request sends them.
 */
public class UpdateUserInfoModel {

    public String user_gender;//"#性别(0：女，1：男)
    public String user_portrail;//"#用户头像
    public String sms_sign;//"#短信签名
    public String card_url;//"#名片图片
    public String region_id;//"#区id
    public String user_post;//"#用户职位
    public String user_company;//"#公司
    public String business_desc;//"#公司详细
    public String region_name;//"#地区名称
    public String vip_customer;
    public String user_trade_id;//"#商务信息Id
}
