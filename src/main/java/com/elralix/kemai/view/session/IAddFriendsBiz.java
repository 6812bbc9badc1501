package com.elralix.kemai.view.session;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(AddFriendsBiz.class)
public interface IAddFriendsBiz extends J2WIBiz{
    /**
     * Runs off the main thread through the framework's method proxy.
     */
    @Background
    void getShareContent();

    void toSearchFriends();

    //邀请
    void wecharInvi();

    void qqInvi();

    void LineCopyInvi();

    void smsInvi();
}
