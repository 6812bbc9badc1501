package com.elralix.kemai.observer;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

/**
 * 用户观察者
 */
@Impl(UserStateObserver.class)
public interface IUserStateObserver extends J2WICommonBiz{

    /**
     * 刷新所有的头部信息
     */
    void onAllTabLoad();

}
