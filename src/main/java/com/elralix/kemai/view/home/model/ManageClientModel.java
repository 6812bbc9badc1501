package com.elralix.kemai.view.home.model;

public class ManageClientModel {

    //客户id
    public long clientId;
    //客户名称
    public String clientName;
    //头像
    public String avatar;
    //联系类型 1 无 2 电话 3 短信 4 email 5聊天
    public int contactType;
    //联系内容
    public String contactContent;
    //联系时间
    public long contactTime;
    //未读消息
    public int flag;
    //id
    public long id;
}
