/*
 * After a data notification, reloads the recent-client list and, when IHomeBiz exists, the home
 * tab state.
 */
package com.elralix.kemai.observer;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.core.J2WCommonBiz;

class SyncObserver extends J2WCommonBiz implements ISyncObserver {
    @Override
    public void onNotifyData() {
        if (KMHelper.isExist(IManagerClientBiz.class)){
            biz(IManagerClientBiz.class).getRecentlyClientList();
        }
        if (KMHelper.isExist(IHomeBiz.class)){
            biz(IHomeBiz.class).loadTabState();
            // startHandler is reached only inside the IHomeBiz check, right after loadTabState.
            biz(IHomeBiz.class).startHandler();
        }
    }
}
