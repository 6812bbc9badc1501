package com.elralix.kemai.view.userinfoshare.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * 选择会话列表顶上的"创建新的聊天"一行：不是云信会话（会话类型 None），时间最大，按时间排序时总在最前
 */
public class CreateNewSessionModel implements RecentContact {

    /**
     * Fixed id that tells this row apart from real sessions when items are compared by contact id.
     */
    public static final String CONTACT_ID = "create_new_session";

    private long tag;

    @Override
    public long getTime() {
        // The largest possible time, so any ordering by newest time puts this row first.
        return Long.MAX_VALUE;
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
        // None marks it as not a real session; the adapter still detects it with instanceof rather
        // than by this type.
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

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
    }

    @Override
    public int getUnreadCount() {
        return 0;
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

    @Override
    public void setExtension(Map<String, Object> extension) {
    }
}
