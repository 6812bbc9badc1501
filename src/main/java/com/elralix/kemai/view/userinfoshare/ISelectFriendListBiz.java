/*
 * Declares the friend picker's actions: loading data, scrolling an adapter to a key, item clicks,
 * searching, reading the selected ids and opening a single or team chat. Five of these methods
 * carry @Background(WORK).
 */
package com.elralix.kemai.view.userinfoshare;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

@Impl(SelectFriendListBiz.class)
public interface ISelectFriendListBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void initData();

    @Background(BackgroundType.WORK)
    void scrollList(String key, J2WRVAdapter adapter);

    @Background(BackgroundType.WORK)
    void getFriendListToDB();

    void clickItem(long id);

    void createSingleChat(long friendId);

    /**
     * 创建群聊
     */
    @Background(BackgroundType.WORK)
    void createTeamChat(List<Long> ids);

    List<Long> getSelectIds();

    @Background(BackgroundType.WORK)
    void searchKey(String searchKey);

    void sendMessage();
}
