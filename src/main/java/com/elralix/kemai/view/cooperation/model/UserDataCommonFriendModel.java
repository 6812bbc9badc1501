/*
 * Flat record of one common friend, with public fields named after the keys in its comment. vip
 * and user_type are ints, user_id is a long and the rest are strings.
 */
package com.elralix.kemai.view.cooperation.model;

public class UserDataCommonFriendModel {
    /**
     *      "vip":"是否是VIP",
     *      "real_name":"客户真实姓名",
     *      "user_portrail":"客户头像",
     *      "user_id":"客户ID",
     *      "user_qrcode":"此姓名对应的二维码",
     *      "user_type":"客户类型",
     *      "user_company":"公司",
     *      "user_trade":"行业",
     *      "user_mobile":""
     */
    public int vip;
    public String real_name;
    public String user_portrail;
    public String user_qrcode;
    public String user_company;
    public String user_mobile;
    public int user_type;
    public String user_trade;
    public long user_id;
}
