/*
 * Groups instant-messaging message types as static nested classes. Most signal by their type
 * alone, while unread refresh, conversation deletion and system info each carry one field.
 */
package com.elralix.kemai.event;

public class IMEvent {
    /**
     * 刷新未读信息
     */
    public static class RefreshUnReadMessageEvent {
        public String allReadCid;
    }

    /**
     * 刷新Im联系人列表
     */
    public static class RefreshNewsFragmentEvent {
    }

    /**
     * 有消息进来
     */
    public static class NewsComeEvent {
    }

    /**
     * 会话删除
     */
    public static class ConversationDeleteEvent {
        /**
         * cid is a long, so an unset value reads as 0.
         */
        public long cid;
    }

    /**
     * 群离开
     */
    public static class MemberLeftEvent {
    }

    /**
     * 群加入
     */
    public static class MemberJoinedEvent {
    }

    /**
     * 群（被踢除）
     */
    public static class MemberKickedEvent {
    }

    /**
     * 发送系统信息
     */
    public static class SendSysInfoEvent {
        public String content;
    }

}
