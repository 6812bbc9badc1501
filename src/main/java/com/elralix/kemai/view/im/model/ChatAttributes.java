/*
 * Shared constants for chat code: 0/1 values for the group and nameless flags, the string keys
 * used for custom message attributes, and int codes for message kinds.
 */
package com.elralix.kemai.view.im.model;

public class ChatAttributes {

    /**
     * 群聊属性管理
     */
    public static final int IS_GROUP_NO = 0 ;
    /**
     * 0 means no and 1 means yes, the same split NewsBean.type uses, where 1 marks a group.
     */
    public static final int IS_GROUP_YES = 1 ;

    /**
     * 好友是否不是普通用户管理
     */
    public static final int IS_NAMELESS_TYPE_NO = 0;
    public static final int IS_NAMELESS_TYPE_YES = 1;



    /******************自定义消息key******************/

    //备注
    public static final String remark = "remark";

    //已读
    public static final String isRead = "isRead";

    //会话ID
    public static String conversationId = "conversationId";

    //音频名称
    public static final String audioName = "audioName";

    //音频秒数
    public static final String duration = "duration";

    //消息类型
    public static final String type = "type";
    //消息类型
    public static final String messageType = "messageType";

    //用户名
    public static final String user_name = "user_name";
    //真实姓名
    public static final String real_name = "real_name";
    //用户头像
    public static final String user_portrail = "user_portrail";

    //音频文件路径
    public static final String path = "path";

    //消息
    public static final String text = "text";

    //群创建者
    public static final String creator = "creator";

    //群成员信息
    public static final String memberInfos = "memberInfos";

    //是否是群聊
    public static final String is_group = "is_group";

    //是否不是普通用户
    public static final String isNameless = "isNameless";

    /**
     * 聊天消息类型管理
     */

    public static final int MessageType_Unknow = 0 ;
    /**
     * Message kinds run 0 to 6 as plain ints, so renumbering one changes its meaning for any code
     * that compares against it; these do not line up with the CHAT_INFO_ codes in
     * ModelChatInformation, where text is 1 rather than 3.
     */
    public static final int MessageType_Update = 1 ;
    public static final int MessageType_Tip= 2 ;
    public static final int MessageType_Text = 3 ;
    public static final int MessageType_Feed = 4 ;
    public static final int MessageType_Image = 5 ;
    public static final int MessageType_Audio = 6 ;
}
