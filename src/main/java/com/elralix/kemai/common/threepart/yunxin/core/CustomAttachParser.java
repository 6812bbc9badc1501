/*
 * Turns custom-message JSON from the SDK into typed attachments, and turns attachment models back
 * into JSON. parse reads the integer "type" key, picks the matching subclass and passes the whole
 * string to its fromJson. packData serializes any bean with a new Gson, and
 * CustomAttachment.toJson uses it.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {
	private static final String KEY_TYPE = "type";

	public static Gson gson;

	@Override
	public MsgAttachment parse(String json) {
		// Blank input returns null and is never parsed.
		if(StringUtils.isBlank(json)) return null;
		CustomAttachment attachment = null;
		try{
			JSONObject object = JSON.parseObject(json);
			// A missing "type" key fails when unboxed to int; like any parse error it is caught
			// below and null is returned.
			int type = object.getInteger(KEY_TYPE);
			switch (type) {
				case CustomAttachmentType.TYPE_TW:
					attachment = new TWAttachment(type);
					break;
				case CustomAttachmentType.TYPE_KHMP: //客户名片
					attachment = new KHMPAttachment(type);
					break;
				case CustomAttachmentType.TYPE_YHMP: //用户名片
					attachment = new YHMPAttachment(type);
					break;
				case CustomAttachmentType.TYPE_USER: //用户信息
					attachment = new UserAttachment(type);
					break;
				// Types without a case here, such as 4 or 5, leave attachment null.
				default:
					break;
			}

			if (attachment != null) {
				// The full JSON, type included, is passed on, so each model must match the outer
				// {"type","data"} layout.
				attachment.fromJson(json);
			}
		} catch (Exception e){
			if (KMHelper.getInstance().isLogOpen()) e.printStackTrace();
		}

		return attachment;
	}

	public static String packData(Object bean) {
		Gson gson = new Gson();
		return gson.toJson(bean);
	}


}
