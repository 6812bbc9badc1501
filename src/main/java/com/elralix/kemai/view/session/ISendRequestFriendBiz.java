/*
 * Business contract for sending a friend request. initData takes the Bundle that key_id and
 * key_source name entries in. getUserInfo runs on WORK, and addFriend takes the typed content and
 * runs in the background.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SendRequestFriendBiz.class)
public interface ISendRequestFriendBiz extends J2WIBiz {

    /**
     * put 好友的user_id
     */
    String key_id = "key_id";

    /**
     * 好友请求的来源
     */
    String key_source = "key_source";

    void initData(Bundle bundle);

    @Background(BackgroundType.WORK)
    void getUserInfo();

    @Background
    void addFriend(String content);

}
