/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** A new start of the app: keeps the options and, with a cached login, logs in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalServer.get().restart();
        LocalServer.get().options = options == null ? new SDKOptions() : options;
        if (info != null) {
            LocalServer.get().login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(LocalServer.get());
    }

    public static StatusCode getStatus() {
        return LocalServer.get().status;
    }

    public static void toggleNotification(boolean on) {
        LocalServer.get().notify = on;
    }
}
