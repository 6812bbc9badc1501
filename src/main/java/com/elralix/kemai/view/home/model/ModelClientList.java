package com.elralix.kemai.view.home.model;

public class ModelClientList {
    //客户id
    public long clientId;
    //客户头像
    public String avatar;
    //客户昵称
    public String clientName;
    //客户拼音
    public String clientNamePinYin;
    //公司
    public String company;
    //是否是vip 0-不是 1-是
    public int flag;

}
