/*
 * Reloads the whole signed-in state across the home tabs: client-manager checks and data,
 * cooperation, sessions, banner and widget, and the user's profile. Each block is guarded by
 * KMHelper.isExist, so screens that fail the check are skipped. The sync started at the end runs
 * on every call, independent of those checks.
 */
package com.elralix.kemai.observer;

import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.ICooperationBiz;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.home.IWidgetBiz;

import j2w.team.core.J2WCommonBiz;

/**
 * 用户状态变化
 */
class UserStateObserver extends J2WCommonBiz implements IUserStateObserver{

    @Override
    public void onAllTabLoad() {

        if(KMHelper.isExist(IManagerClientBiz.class)){
            // The biz is fetched once and the four calls run on it in this order: local status
            // checks first, then the relation lookup, then the full data load.
            IManagerClientBiz iManagerClientBiz = biz(IManagerClientBiz.class);
            iManagerClientBiz.checkWebStatusLocal();//检测全局加载状态
            iManagerClientBiz.checkLoginStatus();//检测本地登录态
            iManagerClientBiz.getClientRelation();//获取所要关联的状态
            iManagerClientBiz.initData();//所有数据加载

            // Schedule and birthday reminders start only inside this block, so they are not
            // started when IManagerClientBiz fails its check.
            display(NoCheckIDisplay.class).startAllSchedule();//特别提醒任务
            display(NoCheckIDisplay.class).startAllBirthday();//生日提醒

        }

        if(KMHelper.isExist(ICooperationBiz.class)){
            ICooperationBiz iCooperationBiz = biz(ICooperationBiz.class);
            iCooperationBiz.initCity();//客脉城市
            iCooperationBiz.loadCooperationList();//协作
        }

        if(KMHelper.isExist(ISessionListBiz.class)){
            ISessionListBiz iSessionListBiz = biz(ISessionListBiz.class);
            iSessionListBiz.loadData();
        }

        if(KMHelper.isExist(IWidgetBiz.class)){
            IWidgetBiz iWidgetBiz = biz(IWidgetBiz.class);
            iWidgetBiz.initBanner();//广告加载
            iWidgetBiz.setWidget();//设置widget
        }

        //个人信息
        if(KMHelper.isExist(IKemaiBiz.class)){
            IKemaiBiz iKemaiBiz = biz(IKemaiBiz.class);
            iKemaiBiz.getUserInfo();
            iKemaiBiz.getNewWhoLookMe();//新访客
        }

        //加载同步数据
        display(AndroidIDisplay.class).startSync();
    }

}
