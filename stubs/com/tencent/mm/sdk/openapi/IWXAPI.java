// Stand-in for the WeChat SDK's IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
