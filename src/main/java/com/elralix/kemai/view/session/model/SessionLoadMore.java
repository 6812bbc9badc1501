/*
 * A placeholder row for the top of the chat list that passes as an IMMessage without being a real
 * message. Every getter returns a fixed value (null, zero, or a constant enum), and every setter
 * ignores its argument, so no instance ever changes. Code that sorts rows by type sees it as an
 * incoming custom message with no attachment.
 */
package com.elralix.kemai.view.session.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 聊天记录顶部的"加载中"一行：放在消息列表第一位，不是真正的消息（类型 custom，没有附件）
 */
public class SessionLoadMore implements IMMessage {

    /**
     * Every instance shares this id, so any two placeholders look identical by uuid.
     */
    private static final String UUID = "session_load_more";

    @Override
    public String getUuid() {
        return UUID;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        // Equal to any other placeholder instance and to nothing else.
        return message instanceof SessionLoadMore;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.None;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // custom rather than audio, so the audio auto-play search in MessageAudioControl skips
        // this row.
        return MsgTypeEnum.custom;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return MsgDirectionEnum.In;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return MsgStatusEnum.success;
    }

    /**
     * Ignored, so marking the placeholder read or failed leaves getStatus() at success.
     */
    @Override
    public void setStatus(MsgStatusEnum status) {
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return AttachStatusEnum.def;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public void setContent(String content) {
    }

    @Override
    public long getTime() {
        // Zero, so any time-based comparison places it before every real message.
        return 0;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
    }
}
