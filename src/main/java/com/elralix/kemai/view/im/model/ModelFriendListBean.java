/*
 * Flat record for one friend entry: user id, names, phone, avatar, trade, remark, section label,
 * delete flag and an int type.
 */
package com.elralix.kemai.view.im.model;

public class ModelFriendListBean {
    public long   user_id;//好友ID
    public String real_name;//用户昵称
    public String user_mobile;//手机号
    public String user_portrail;//头像
    public String user_trade;//行业职位
    public String remark;
    public String section;
    public boolean delete;
    public int type ;
}
