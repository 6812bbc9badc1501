/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public interface IMMessage extends java.io.Serializable {
    String getUuid();

    boolean isTheSame(IMMessage message);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum status);

    String getContent();

    void setContent(String content);

    long getTime();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> extension);
}
