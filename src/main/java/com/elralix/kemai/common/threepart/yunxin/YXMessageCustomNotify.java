/*
 * Builds notification text for incoming IM messages from the session type, the message type and
 * the attachment class. For one-to-one and team sessions, the sender's display name from the user
 * info cache replaces the nick passed in, and the first matching branch in order sets the wording.
 * Ticker text is built only for article attachments. Both methods return null when no branch
 * matches or when an attachment lacks the data its wording needs.
 */
package com.elralix.kemai.common.threepart.yunxin;

import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.core.KHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.TWAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.UserAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.YHMPAttachment;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class YXMessageCustomNotify implements MessageNotifierCustomization {

    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        String content = null;
        if (message != null) {
            // Any session type other than P2P and Team returns null.
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                nick = NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount());
                // The article attachment is tested first, and its text is the first item's title
                // alone, with no sender name; an empty item list leaves the result null.
                if (message != null && message.getAttachment() instanceof TWAttachment) {
                    TWAttachment attachment = (TWAttachment) message.getAttachment();
                    if (attachment.kmzxModel != null && attachment.kmzxModel.data != null && attachment.kmzxModel.data.size() > 0) {
                        content = attachment.kmzxModel.data.get(0).title;
                    }
                } else if (message != null && message.getMsgType() == MsgTypeEnum.image) {
                    content = nick + "给你发送了一张图片";
                } else if (message != null && message.getMsgType() == MsgTypeEnum.audio) {
                    content = nick + "给你发了一段语音";
                } else if (message != null && message.getAttachment() instanceof KHMPAttachment) {
                    KHMPAttachment attachment = (KHMPAttachment) message.getAttachment();
                    if (attachment.khmpModel != null && attachment.khmpModel.data != null) {
                        content = nick + "给你推荐了客户" + attachment.khmpModel.data.name + "的名片";
                    }
                } else if (message != null && message.getAttachment() instanceof YHMPAttachment) {
                    YHMPAttachment attachment = (YHMPAttachment) message.getAttachment();
                    // Only the presence of the card data is checked, and none of its fields appear
                    // in the text.
                    if (attachment.yhmpModel != null && attachment.yhmpModel.data != null) {
                        content = nick + "给你递上了他的名片";
                    }
                } else if (message != null && message.getAttachment() instanceof UserAttachment) {
                    UserAttachment attachment = (UserAttachment) message.getAttachment();
                    if (attachment.shareUserModel != null && attachment.shareUserModel.data != null) {
                        content = nick + "向你推荐了" + attachment.shareUserModel.data.name;
                    }
                }

            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                nick = NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount());
                if (message != null && message.getMsgType() == MsgTypeEnum.image) {
                    content = nick + "在群聊中发了一张图片";
                } else if (message != null && message.getMsgType() == MsgTypeEnum.audio) {
                    content = nick + "在群聊中发了一段语音";
                } else if (message != null && message.getAttachment() instanceof KHMPAttachment) {
                    KHMPAttachment attachment = (KHMPAttachment) message.getAttachment();
                    if (attachment.khmpModel != null && attachment.khmpModel.data != null) {

                        content = nick + "在群聊中发了客户" + attachment.khmpModel.data.name + "的名片";
                    }
                } else if (message != null && message.getAttachment() instanceof YHMPAttachment) {
                    YHMPAttachment attachment = (YHMPAttachment) message.getAttachment();
                    if (attachment.yhmpModel != null && attachment.yhmpModel.data != null) {
                        content = nick + "在群聊中发了他的名片";
                    }
                } else if (message != null && message.getAttachment() instanceof UserAttachment) {
                    UserAttachment attachment = (UserAttachment) message.getAttachment();
                    // The shared user's data is only checked for null, and unlike the P2P branch
                    // the fixed text does not include the shared user's name.
                    if (attachment.shareUserModel != null && attachment.shareUserModel.data != null) {
                        content = nick + "发来了销售名的个人资料";
                    }
                }
            }
        }
        return content;
    }

    @Override
    public String makeTicker(String nick, IMMessage message) {
        String content = null;
        if (message != null && message.getAttachment() instanceof TWAttachment) {
            TWAttachment attachment = (TWAttachment) message.getAttachment();
            if (attachment.kmzxModel != null && attachment.kmzxModel.data != null && attachment.kmzxModel.data.size() > 0) {
                content = attachment.kmzxModel.data.get(0).title;
            }
        }
        return content;
    }
}
