/*
 * Holds one chat message: ids, an int type code (the CHAT_INFO_ constants run 1 to 4), text
 * content, status, a local file path, a voice length, and flags for read, earpiece and own-sent.
 */
package com.elralix.kemai.view.im.model;

/**
 * 聊天新闻频道返回实体类
 */
public class ModelChatInformation {

    public boolean isListen ; // 是否是听筒
    public boolean isRead ; // 是否已读
    public static final int CHAT_INFO_TEXT = 1 ;
    public static final int CHAT_INFO_IMG = 2 ;
    public static final int CHAT_INFO_VOICE = 3 ;
    public static final int CHAT_INFO_OTHER = 4 ;

    public long id ;
    public long sessionId ; // 通话唯一编号
    public long relationshipId ;
    public int type ; // 信息类型
    public String content ;
    public int status ;
    public String localUrl ; // 本地地址
    public int voiceLength ; // 录音长度
    public boolean isMineSend ; // 是否是我的信息

}
