/*
 * Appends a fixed path template of client details to each request it intercepts. It fills the
 * placeholders with the app version, device ID, OS release, device model, network type, debug flag
 * and channel, where the channel falls back to kemai.
 */
package com.elralix.kemai.interceptor.http;

import android.os.Build;

import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.plugin.J2WRequestInterceptor;
import j2w.team.modules.log.L;

/**
 * Description: 请求统一拦截器<br/>
 */
public class KMRequestInterceptor implements J2WRequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addEncodedUrl("/source/{source}/app_version/{app_version}/deviceid/{deviceid}/peeros/{peeros}/osversion/{osversion}/edge/{edge}/debug/{debug}/useragent/kemai/channel/{channel}");
        request.addEncodedPathParam("source", "201");
        request.addEncodedPathParam("app_version", AppUtils.getAppVersionName());
        request.addEncodedPathParam("deviceid", AppUtils.getDeviceIMEI());
        // Release and model go through addPathParam rather than the encoded variant, so they are
        // not treated as already encoded.
        request.addPathParam("osversion", android.os.Build.VERSION.RELEASE);
        request.addPathParam("peeros", android.os.Build.MODEL);
        request.addEncodedPathParam("edge", AppUtils.getNetType());
        request.addEncodedPathParam("debug", "0");
        request.addEncodedPathParam("useragent", "kemai");
        request.addEncodedPathParam("channel", AppUtils.getMetaInfo("UMENG_CHANNEL", "kemai"));
        // Logs the assembled request only when the helper's log switch is on.
        if (KMHelper.getInstance().isLogOpen()) {
            L.i(request.toString());
        }
    }
}
