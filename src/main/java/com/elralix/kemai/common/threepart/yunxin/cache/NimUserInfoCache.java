/*
 * Singleton cache of IM user profiles keyed by account. It also deduplicates remote fetches: while
 * a fetch for an account is in flight, its callbacks wait in requestUserInfoMap, and the single
 * SDK result is handed to all of them. getUserInfo only reads memory. getUserInfoFromRemote fills
 * the cache. getUserDisplayName combines the friend alias, the cached or SDK profile and the raw
 * account.
 */
package com.elralix.kemai.common.threepart.yunxin.cache;

import com.elralix.kemai.common.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 云信用户资料缓存：按帐号缓存，同一帐号正在请求时，后来的回调并入那一次请求
 */
public class NimUserInfoCache {

    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    /**
     * Loaded profiles; entries are only added or replaced by a successful fetch and removed only
     * by clear().
     */
    private final Map<String, NimUserInfo> account2UserMap = new ConcurrentHashMap<>();

    /**
     * Accounts with a fetch in flight, each mapped to the callbacks waiting for it; presence of
     * the key, even with an empty list, marks the request as pending.
     */
    private final Map<String, List<RequestCallback<NimUserInfo>>> requestUserInfoMap = new ConcurrentHashMap<>();

    /**
     * 切换帐号时清空
     */
    public void clear() {
        account2UserMap.clear();
        // Clearing the pending map too means a result arriving after clear() finds no callbacks to
        // call, though it still stores the profile.
        requestUserInfoMap.clear();
    }

    /**
     * 只读缓存，没有时返回 null，由调用者再去 getUserInfoFromRemote
     */
    public NimUserInfo getUserInfo(String account) {
        if (StringUtils.isBlank(account)) {
            return null;
        }
        return account2UserMap.get(account);
    }

    /**
     * 从服务器取资料，取到后放进缓存；callback 可以为 null
     */
    public void getUserInfoFromRemote(final String account, RequestCallback<NimUserInfo> callback) {
        if (StringUtils.isBlank(account)) {
            return;
        }
        // Example: a call for "a" with cb1 creates ["cb1"] and fetches; a second call with cb2
        // before the reply only appends, giving [cb1, cb2], and no second fetch is sent.
        if (requestUserInfoMap.containsKey(account)) {
            // 正在请求，添加callback
            if (callback != null) {
                requestUserInfoMap.get(account).add(callback);
            }
            return;
        }
        List<RequestCallback<NimUserInfo>> callbacks = new ArrayList<>();
        if (callback != null) {
            callbacks.add(callback);
        }
        // The entry is put even when the callback is null, so later callers still join this
        // request instead of starting another.
        requestUserInfoMap.put(account, callbacks);
        List<String> accounts = new ArrayList<>(1);
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                NimUserInfo user = null;
                // Code 200 with an empty list leaves user null; callbacks then get
                // onSuccess(null), so they must handle a null profile.
                if (code == 200 && users != null && !users.isEmpty()) {
                    user = users.get(0);
                    account2UserMap.put(account, user);
                }
                // remove both takes the waiting callbacks and ends the pending state, so the next
                // call after this starts a fresh fetch.
                List<RequestCallback<NimUserInfo>> cbs = requestUserInfoMap.remove(account);
                if (cbs != null) {
                    for (RequestCallback<NimUserInfo> cb : cbs) {
                        if (code == 200) {
                            cb.onSuccess(user);
                        } else {
                            cb.onFailed(code);
                        }
                    }
                }
            }
        });
    }

    /**
     * 好友备注，不是好友或没有备注时为 null
     */
    public String getAlias(String account) {
        // Friend lookup goes to the SDK's FriendService directly, not through this cache.
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        return friend == null ? null : friend.getAlias();
    }

    /**
     * 显示名：备注优先，其次昵称，都没有时用帐号
     */
    public String getUserDisplayName(String account) {
        String alias = getAlias(account);
        if (StringUtils.isNotBlank(alias)) {
            return alias;
        }
        // Order: alias, then cached profile, then the SDK's UserService profile, then the account
        // itself; a profile with a blank name also falls back to the account.
        NimUserInfo user = getUserInfo(account);
        if (user == null) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
        }
        return user != null && StringUtils.isNotBlank(user.getName()) ? user.getName() : account;
    }
}
