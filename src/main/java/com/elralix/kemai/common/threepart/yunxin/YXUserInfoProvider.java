/*
 * Supplies user profiles to the IM SDK from the local user-info cache, and starts a background
 * fetch on a miss.
 */
package com.elralix.kemai.common.threepart.yunxin;

import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * 提供给 SDK 的用户资料（通知栏显示用），取自用户资料缓存；缓存没有时去服务器取，这次返回 null
 */
public class YXUserInfoProvider implements UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String account) {
        UserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        // On a miss the remote fetch fills the cache, so a later call for the same account can
        // return data; concurrent misses share one pending request.
        if (user == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
        }
        return user;
    }
}
