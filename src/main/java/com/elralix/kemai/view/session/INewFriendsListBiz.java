/*
 * Business contract for the new-friends screen. getNewFriend(true) is the first load, and
 * getNewFriendMore loads further pages when the view asks. deleteFriend, applyFriend and
 * updateFStatus each act on one entry in the background, on the HTTP, default and WORK types.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.view.session.model.ModelNewFriendInfo;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(NewFriendsListBiz.class)
public interface INewFriendsListBiz extends J2WIBiz {


    @Background
    void getNewFriend(boolean first);

    /**
     * The view calls this on every scroll state change while the bottom marker is the final
     * visible row, so it can be invoked several times in a row.
     */
    @Background
    @Repeat(false)
    void getNewFriendMore();

    @Background(BackgroundType.HTTP)
    void deleteFriend(String uid);

    @Background
    void applyFriend(ModelNewFriendInfo.NewFriends newFriends,int dataPosition);

    /**
     * 更新数据库的好友状态
     * @param id 好友id
     * @param status 好友状态
     */
    @Background(BackgroundType.WORK)
    void updateFStatus(long id,int status);
}
