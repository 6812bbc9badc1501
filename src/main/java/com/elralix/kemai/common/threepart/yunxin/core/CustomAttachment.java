/*
 * Base for custom attachments: the parser makes a subclass with its type, fromJson passes raw JSON
 * to parseData, and toJson serializes what packData returns.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的附件内容
 */
public abstract class CustomAttachment implements MsgAttachment {

	/**
	 * 消息类型
	 */
	protected int type;

	CustomAttachment(int type) {
		this.type = type;
	}

	/**
	 * Null data is ignored, which leaves the subclass's model field unset.
	 */
	public void fromJson(String data) {
		if (data != null) {
			parseData(data);
		}
	}

	@Override
	public String toJson(boolean send) {
		return CustomAttachParser.packData(packData());
	}

	public int getType() {
		return type;
	}

	protected abstract void parseData(String data);

	protected abstract Object packData();
}
