/*
 * Collects the string keys and integer codes that chat code shares: the strings name fields in
 * message, card and user attribute maps, and the int groups encode message kinds, conversation
 * kinds, send status and yes/no flags. Every member is static, so the class holds no per-instance
 * state. The flag groups do not share one polarity: IS_FRIEND marks yes with 0, while IS_MUTE,
 * IS_READ and the other flag groups mark yes with 1. Callers should compare against these
 * constants rather than bare literals.
 */
package com.elralix.kemai.view.session.model;

public class ChatConstance {

    /**
     * These are compile-time int constants, so their values are inlined into callers when those
     * callers are compiled, and changing them requires rebuilding those callers.
     */
    public static final int KEMAI_IMFORMATION_ID = 2425;
    public static final int KEMAI_KEXIAOMAI_ID    = 544;

    /**
     * This is a compile-time constant, so it already holds its value when CONVERSATION_ID calls
     * getPrefixConstant during class initialization, whatever the declaration order.
     */
    private static final String LEANMESSAGE_CONSTANTS_PREFIX = "com.leancloud.im.guide";
    /**
     * Keys declared without final can be reassigned at run time, and any reassignment changes the
     * key for every reader; the final keys cannot change.
     */
    public static String articles = "articles";
    public static String title = "title";
    /**
     * Holds the same string as title, so either one names the same map key.
     */
    public static final String TITEL = "title";
    public static String summary = "summary";
    public static String coverUrl = "coverUrl";
    public static String contentUrl = "contentUrl";
    public static final String type = "type";
    public static final String creator = "creator";
    public static final String path = "path";
    public static final String is_group = "is_group";
    public static final String memberInfos = "memberInfos";
    public static final String text = "text";
    public static final String name = "name";
    public static final String duration = "duration";
    public static final String audioName = "audioName";

    public static String userID = "userID";
    public static String cardId = "cardID";
    public static String cardName = "cardName";
    public static String post = "post";
    public static String company = "company";
    public static String phone = "phone";
    public static String email = "email";
    public static String address = "address";
    public static String url = "url";
    public static final String CONTENT = "content";
    public static String conversationId = "conversationId";
    /**
     * Built once at class load by plain concatenation, giving
     * "com.leancloud.im.guideconversation_id".
     */
    public static final String CONVERSATION_ID = getPrefixConstant("conversation_id");
    public static String cardKey = "cardKey";
    /**
     * Appends the suffix directly after the prefix, with nothing inserted between them.
     */
    private static String getPrefixConstant(String suffix) {
        return LEANMESSAGE_CONSTANTS_PREFIX + suffix;
    }

    public static final String is_change_name = "is_change_name";        // 是否可修改名称  0否  1 是
    public static final String isNameless = "isNameless";        // 0 实名  1 匿名
    public static final String user_name = "user_name";                           // 人名
    public static final String user_portrail = "user_portrail";                   // 头像
    public static final String user_type = "user_type";                           // 用户类型
    public static final String user_mobile = "user_mobile";                       // 手机
    public static final String user_trade = "user_trade";                         // 行业
    public static final String real_name = "real_name";                           // nameless name 转成的名称
    public static final String messageType = "messageType";                           // 消息类型
    public static final String remark = "remark";                           // 备注
    public final static String isRead="isRead";

    /**
     * Message kinds: MSG_TYPE_TIME is -1, below the 0 to 11 run of the other kinds, and
     * MSG_TYPE_UNKNOW takes 0.
     */
    public static final int MSG_TYPE_TIME = -1;
    public static final int MSG_TYPE_UNKNOW = 0;
    public static final int MSG_TYPE_UPDATE = 1;
    public static final int MSG_TYPE_SYS = 2;
    public static final int MSG_TYPE_TEXT = 3;
    public static final int MSG_TYPE_KEMAIQUAN = 4;
    public static final int MSG_TYPE_IMG = 5;
    public static final int MSG_TYPE_VOICE = 6;
    public static final int MSG_TYPE_IMG_AND_TEXT = 7;
    public static final int MSG_TYPE_MY_CARD = 8;
    public static final int MSG_TYPE_CUSTOMER_CARD = 9;
    public static final int MSG_TYPE_IMG_AND_TEXT_ONE = 10;
    public static final int MSG_TYPE_IMG_AND_TEXT_MORE = 11;

    //会话类型
    public static final int CON_TYPE_SINGLE = 0;    // 单聊
    /**
     * Conversation kinds are distinct but not contiguous (0, 1, 3, 9, 7, 8), so they cannot be
     * used as an index range.
     */
    public static final int CON_TYPE_GROUP = 1;     // 群聊
    public static final int CON_TYPE_NFRIEND = 3;   // 非好友
    public static final int CON_TYPE_CHATROOM = 9;  // 聊天室
    public static final int CON_TYPE_SYSTEM = 7;    // 系统通知
    public static final int CON_TYPE_NONE = 8;      // 无会话

    //群的特殊状态（踢出群等）
    public static final int CUREF_NORMAL = 0;       // 正常
    /**
     * The kicked state is -1, below the normal value of 0.
     */
    public static final int CUREF_KICK = -1;        // 踢出群

    //消息状态
    public static final int MSG_STATUS_SENDING = 1;
    /**
     * Send and download statuses run from 1 to 5; none of them is 0, so a zero field matches no
     * status.
     */
    public static final int MSG_STATUS_SUCCESS = 2;
    public static final int MSG_STATUS_RESEND = 3;
    public static final int MSG_STATUS_FAIL = 4;
    public static final int MSG_STATUS_DOWNLOADING=5;      // 下载中

    //是否好友  0是好友  1 非好友 2 自己
    public static final int IS_FRIEND = 0;
    /**
     * Here 0 means "is a friend", the reverse of the flag groups below, where 1 means yes.
     */
    public static final int IS_FRIEND_NO = 1;
    public static final int IS_FRIEND_SELF = 2;

    // 是否免打扰  0没有免打扰  1免打扰
    public static final int IS_MUTE = 1;
    public static final int IS_NO_MUTE = 0;

    // 是否修改过名称  0没有修改过  1修改过
    public static final int IS_CHANGE_NAME = 1;
    public static final int IS_NO_CHANGE_NAME = 0;

    // 是否匿名 0 实名 1 匿名
    public static final int IS_NAMELESS_TYPE_NO = 0;
    public static final int IS_NAMELESS_TYPE_YES = 1;

    //是否监听消息
    public static final int IS_LISTEN = 1;
    public static final int IS_NOT_LISTEN = 0;

    // 是否已读
    public static final int IS_READ = 1;
    public static final int IS_NOT_READ = 0;
}
