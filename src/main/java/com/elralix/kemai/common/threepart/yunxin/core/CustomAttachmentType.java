/*
 * Integer codes read from a custom message's "type" key, plus an extension key.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

public interface CustomAttachmentType {
	int TYPE_TW = 1;
	int TYPE_KHMP = 2;
	int TYPE_YHMP = 3;
	int TYPE_HELLO = 4;
	int TYPE_EMOTICON = 5;
	int TYPE_USER = 6;

	String TEXTMSG_REMOTEEXTENSION_IS_HELLO = "is_hello";
}
