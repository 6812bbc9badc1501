/*
 * On a connectivity change, refreshes the client-relation, cooperation and banner screens whose
 * KMHelper.isExist check passes. It then asks the common layer to autoLogin and the display to
 * start syncing, with no guard on either.
 */
package com.elralix.kemai.observer;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.ICooperationBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.home.IWidgetBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WCommonBiz;

class NetWorkChangeObserver extends J2WCommonBiz implements INetWorkChangeObserver{

    @Override
    public void onNetWorkChange(final boolean isAvailable) {

        if(KMHelper.isExist(IManagerClientBiz.class)){
            biz(IManagerClientBiz.class).getClientRelation();
        }
        if(KMHelper.isExist(ICooperationBiz.class)){
            biz(ICooperationBiz.class).netWorkChange();//协作的网络变化
        }

        if(KMHelper.isExist(IWidgetBiz.class)){
            biz(IWidgetBiz.class).initBanner();//广告
        }
        //检测客脉登陆的状态
        J2WHelper.common(ICommon.class).autoLogin();
        // startSync follows autoLogin and runs on every change, regardless of which screens exist.
        display(AndroidIDisplay.class).startSync();

    }
}
