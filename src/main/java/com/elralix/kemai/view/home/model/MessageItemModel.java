package com.elralix.kemai.view.home.model;

public class MessageItemModel {
    //Type
    //聊天类型 0 消息群发item 1 新朋友item 2会话聊天item

    public int type;
    //会话置顶
    public int isTop;
    //自定义这个会话唯一标识 用于排序 top 0 + 日期排序 top 1 + 日期排序
    public int tag;
    //更新会话时间
    //用于排序 可以直接用其他代码排
    public long updateTime;
}
