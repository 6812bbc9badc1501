/*
 * Friend list entry holding user details, plus section, delete and type fields kept alongside
 * them.
 */
package com.elralix.kemai.view.session.model;

public class ModelFriendListBean{

    public long user_id;
    public String real_name;
    public String remark;
    public String user_mobile;
    public String user_trade;
    public String user_portrail;

    public String section;
    public boolean delete;
    public int type;

}
