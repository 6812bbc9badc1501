// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is an outside app that is not installed here, so
// the API registers nothing, sends nothing (sendReq answers false) and has no WeChat answer to hand on.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return false; }

            @Override
            public void unregisterApp() {}

            @Override
            public boolean sendReq(BaseReq req) { return false; }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        };
    }
}
