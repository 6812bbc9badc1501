/*
 * Business contract behind the friend list. All three methods run on the WORK background type.
 * scrollList receives a tag string together with the list adapter, and getFriendListToDB and
 * initData take no arguments.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

@Impl(FriendListBiz.class)
public interface IFriendListBiz extends J2WIBiz {

    @Background(BackgroundType.WORK)
    void scrollList(String tagStr,J2WRVAdapter adapter);

    @Background(BackgroundType.WORK)
    void getFriendListToDB();

    @Background(BackgroundType.WORK)
    void initData();
}
