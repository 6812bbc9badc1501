/*
 * Settings logic contract, implemented by SettingBiz. Toggle setup, toggle change and the logout
 * prompt are plain calls. logout runs under WORK and getKeMaiBBS under the default background
 * type.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SettingBiz.class)
public interface ISettingBiz extends J2WIBiz {
    //初始化开关
    void initToggle();

    //切换消息通知开关
    void changeToggle();

    //显示退出窗口
    void showLogoutWin();

    //退出登录
    @Background(BackgroundType.WORK)
    void logout();

    //获得官网论坛的URL
    @Background
    void getKeMaiBBS();
}
