// Stand-in for the Umeng social SDK's UMSocialService: sharing is an outside service and no WeChat
// account is signed in here, so every share ends with code -101 (not authorised).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UMSocialService {
    public void setConfig(SocializeConfig config) {}

    public void setShareMedia(WeiXinShareContent media) {}

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, -101, new SocializeEntity());
    }
}
