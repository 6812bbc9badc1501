/*
 * Declares session and home screen operations. logout, autoLogin and delayedIntent are WORK
 * @Background calls, and logout is also marked @J2WRepeat; loadViewPagerData has no @Background
 * marker.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.HomeBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.modules.threadpool.J2WRepeat;

@Impl(HomeBiz.class)
public interface HomeIBiz extends J2WIBiz {


    @Background(BackgroundType.WORK)
    @J2WRepeat
    void logout();

    @Background(BackgroundType.WORK)
    void autoLogin();

    void loadViewPagerData();

    @Background(BackgroundType.WORK)
    void delayedIntent();
}
