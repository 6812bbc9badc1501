/*
 * Wraps the Tencent SDK to share a link to QQ with a title, summary, target URL and image. Callers
 * fetch the lazily created shared instance with getTencentShare and call init with their result
 * listener. Share must run only after init, because it uses both the SDK instance and the listener
 * that init stores.
 */
package com.elralix.kemai.common.threepart.tencent;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import j2w.team.J2WHelper;

public class TencentShare {

    public Tencent mTencent;
    public IUiListener mIUiListener;
    final String apiId = "YOUR_QQ_APP_ID";
    final String appKey = "YOUR_QQ_APP_KEY";

    public TencentShare() {
    }

    public static TencentShare tencentShare;

    /**
     * Creates the shared instance on first use and returns that same object on every later call.
     */
    public static TencentShare getTencentShare() {
        if (null == tencentShare) {
            tencentShare = new TencentShare();
        }
        return tencentShare;
    }

    /**
     * 初始化分享事件
     */
    public TencentShare init(IUiListener iUiListener) {
        // Each call builds a new SDK instance from the application context and replaces the stored
        // listener, so the most recent init takes effect.
        mTencent = Tencent.createInstance(apiId, J2WHelper.getInstance());
        mIUiListener = iUiListener;
        return tencentShare;
    }


    public void Share(String title, String text, String url, String imgUrl) {
        //分享类型
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", text);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imgUrl);
        // The app name sent with the share is read from the application's string resources.
        params.putString("appName", J2WHelper.getInstance().getResources().getString(R.string.app_name));
        // The share is launched from whichever activity screenHelper reports as currently running,
        // and the SDK reports its outcome to the listener stored by init.
        mTencent.shareToQQ(KMHelper.screenHelper().getCurrentIsRunningActivity(), params, mIUiListener);
    }

}
