/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
