/*
 * Ties the IM SDK's data-change events to the app caches and sets up the caches for a newly
 * logged-in account. observeSDKDataChanged(true) hooks team and member updates into TeamDataCache,
 * and forwards recent-contact changes to the session list if it exists. Passing false unhooks the
 * same observers. buildDataCache wipes both caches and then starts loading the account's own
 * profile.
 */
package com.elralix.kemai.common.threepart.yunxin.cache;

import com.elralix.kemai.common.threepart.yunxin.model.YXUserModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 云信数据缓存：登录帐号的用户资料和群资料，以及 SDK 数据变化的监听
 */
public class DataCacheManager {

    /**
     * 注册/注销 SDK 数据变化的观察者：群和群成员变化更新群缓存，最近联系人变化交给会话列表
     */
    public static void observeSDKDataChanged(boolean register) {
        // Both registrations take the same flag, so register and unregister calls must be paired
        // to add and remove the same observer objects.
        TeamDataCache.getInstance().registerObservers(register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
    }

    /**
     * 新消息带来的最近联系人变化，只在会话列表存在时刷新它（连同未读数）
     */
    private static Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            // When no session list exists, the change is dropped, not queued; the list has to load
            // its contacts itself when it is created.
            if (KMHelper.isExist(ISessionListBiz.class)) {
                KMHelper.biz(ISessionListBiz.class).addRecentContacts(recentContacts);
            }
        }
    };

    /**
     * 建立数据缓存：清掉上一个帐号的，先取自己的资料
     */
    public static void buildDataCache(YXUserModel userModel) {
        // Both caches are cleared before the fetch so that profiles and teams from the previous
        // account are not shown for the new one.
        NimUserInfoCache.getInstance().clear();
        TeamDataCache.getInstance().clear();
        // A null callback is allowed; the result only goes into the cache.
        NimUserInfoCache.getInstance().getUserInfoFromRemote(userModel.account, null);
    }
}
