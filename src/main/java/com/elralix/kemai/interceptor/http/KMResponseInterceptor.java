/*
 * Checks each parsed response by its request key and error code. When the account is flagged as
 * abnormal, or as logged in on another device, it shows a toast and forces a logout. Some request
 * keys return early for specific codes, and autoLogin and applyFriend are skipped entirely.
 */
package com.elralix.kemai.interceptor.http;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;

import j2w.team.J2WHelper;
import j2w.team.modules.http.J2WResponseInterceptor;

/**
 * Description: 返回结果统一拦截器<br/>
 */
public class KMResponseInterceptor implements J2WResponseInterceptor {

    @Override
    public void httpInterceptorResults(String requestKey, Object result) {
        // Each branch returns early only for its listed codes, and other codes fall through to the
        // shared check below. For example, findAccount with code 9 still logs out.
        if (requestKey.equals("findAccount")) {
            if (result instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) result;
                if (baseModel.errcode == 7) {
                    return;
                }
            }
        } else if (requestKey.equals("login")) {
            if (result instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) result;
                if (baseModel.errcode == 8 || baseModel.errcode == 2 || baseModel.errcode == 99) {
                    return;
                }
            }
        } else if (requestKey.equals("checkSMSCode") || requestKey.equals("regFindAccount")) {
            if (result instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) result;
                if (baseModel.errcode == 5) {
                    return;
                }
            }
        } else if (requestKey.equals("autoLogin") || requestKey.equals("applyFriend")) {
            return;
        }
        if (result instanceof BaseModel) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.errcode != 0) {
                // Only codes 9 and 17 act. Any other nonzero code passes silently, as do results
                // that are not a BaseModel.
                switch (baseModel.errcode) {
                    case 9:
                        J2WHelper.toast().show("您的账号异常");
                        KMHelper.common(ICommon.class).logout();
                        break;
                    case 17:
                        J2WHelper.toast().show("您的账号已在其他设备登陆");
                        KMHelper.common(ICommon.class).logout();
                        break;
                }
            }
        }

    }

}
