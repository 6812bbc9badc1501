/*
 * Implements RecentContact with fixed answers so that a new-friends row can be listed among recent
 * contacts. The contact id is constant, and the unread count is the pending request count. Time
 * and tag are the only values that can change through the interface. Message fields return null or
 * fixed enum values.
 */
package com.elralix.kemai.view.home.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * 会话列表里的"新的好友"一行：不是云信会话（会话类型 None），按更新时间和其他会话一起排序
 */
public class SessionListNewFModel implements RecentContact {

    /**
     * Every instance returns this id from getContactId.
     */
    public static final String CONTACT_ID = "new_friend";

    /** 新的好友申请数 */
    public long newFriendCount;

    /** 好友总数 */
    public long allFriendCount;

    private long time;

    private long tag;

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns whatever setTime last stored, or 0 if it was never called.
     */
    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContactId() {
        return CONTACT_ID;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.None;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.undef;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return MsgStatusEnum.success;
    }

    /**
     * Ignored, so getMsgStatus always reports success.
     */
    @Override
    public void setMsgStatus(MsgStatusEnum status) {
    }

    /**
     * The request count is narrowed from long to int to fit the interface.
     */
    @Override
    public int getUnreadCount() {
        return (int) newFriendCount;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    /**
     * Ignored; getExtension always returns null.
     */
    @Override
    public void setExtension(Map<String, Object> extension) {
    }
}
