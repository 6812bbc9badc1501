// Stand-in for the Umeng social SDK's WeChat handler: registers nothing (no WeChat here).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {}

    public void showCompressToast(boolean show) {}
    public void setToCircle(boolean toCircle) {}
    public void addToSocialSDK() {}
}
