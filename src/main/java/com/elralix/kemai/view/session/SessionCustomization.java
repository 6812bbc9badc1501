/*
 * Lets a session supply how a sticker message's attachment is built from a category name and a
 * sticker name.
 */
package com.elralix.kemai.view.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 会话的定制：贴图消息的附件由它来做
 */
public interface SessionCustomization {

    MsgAttachment createStickerAttachment(String categoryName, String stickerName);
}
