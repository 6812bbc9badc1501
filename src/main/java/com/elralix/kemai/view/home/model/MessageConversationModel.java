package com.elralix.kemai.view.home.model;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MessageConversationModel extends MessageItemModel {
    public long id;
    //用户头像
    public String avatar;
    //会话id
    public String conId;
    //用户名
    public String name;
    //最后一条消息
    public String msgContent;
    //msgid
    public String msgId;
    //未读数量
    public long newCount;
    //是否已读 自己发的自己可修改已读
    public int msgRead;
    //是否显示红点 server收的只有开始跟结束有红点
    public int msgListen;
    //userInfo
    public String userId;
    //聊天消息发送类型
    //这个本地写
    public MsgTypeEnum msgType;
    //消息发送状态
    public MsgStatusEnum msgStatus;
    //公告聊天 发送对象id
    public long otherUserId;
    //用户类型
    public int userType;
    //是否VIP
    public int isVip = 0;
    //群是否开免打扰
    public int isMute = 0;//0 - 不开启 1 - 开启
}
