/*
 * Declares the operations behind the recent-contact list. They load and sort sessions, delete one
 * and open search. They also collect team-chat sessions and their display names, which the search
 * biz later reads back through the two getters.
 */
package com.elralix.kemai.view.userinfoshare;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(RecentContactListBiz.class)
public interface IRecentContactListBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void loadData();
    void deleteSession(RecentContact recentContact);
    void intentSearchActivity();
    /**
     * Sessions and names are kept in parallel lists, and a session already present is ignored
     * together with its name.
     */
    void addTeamChatData(RecentContact recentContact, String name);
    public List<RecentContact> getTeamChatDatas();
    public List<String> getTeamChatNames();
    @Background(BackgroundType.WORK)
    void initRecentContacts(List<RecentContact> recents);
}
