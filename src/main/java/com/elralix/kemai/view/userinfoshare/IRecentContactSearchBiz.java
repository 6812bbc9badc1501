/*
 * initTeamChat must run first to cache team-chat sessions and names. Each searchKey call then
 * matches the key against contacts and those cached names.
 */
package com.elralix.kemai.view.userinfoshare;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(RecentContactSearchBiz.class)
public interface IRecentContactSearchBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void initTeamChat();

    /**
     * 比对搜索结果
     * @param key
     */
    @Background(BackgroundType.WORK)
    void searchKey(String key);
}
