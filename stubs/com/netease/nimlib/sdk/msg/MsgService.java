/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    String MSG_CHATTING_ACCOUNT_NONE = null;

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void updateRecent(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void updateIMMessageStatus(IMMessage message);

    InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);
}
