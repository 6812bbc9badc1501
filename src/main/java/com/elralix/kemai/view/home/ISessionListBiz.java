/*
 * Business contract for the recent-chat list, built on the NetEase NIM RecentContact and IMMessage
 * types. Loading, updating, adding and deleting contacts, status changes, the new-friend count,
 * pinning and muting are tagged for WORK background threads. Add, delete and status change also
 * carry @Repeat(true). The loading indicator, session removal, lookups by message string and the
 * more-menu carry no background tag.
 */
package com.elralix.kemai.view.home;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(SessionListBiz.class)
public interface ISessionListBiz extends J2WIBiz {

    void closeLoading();

    @Background(BackgroundType.WORK)
    void initRecentContacts(List<RecentContact> items);

    @Background(BackgroundType.WORK)
    void loadData();

    @Background(BackgroundType.WORK)
    @Repeat(true)
    void addRecentContacts(List<RecentContact> items);

    @Background(BackgroundType.WORK)
    @Repeat(true)
    void deleteRecentContact(RecentContact recentContact);

    @Background(BackgroundType.WORK)
    @Repeat(true)
    void changeRecentContactStatus(IMMessage message);

    void updateRecentContact(String message);

    @Background(BackgroundType.WORK)
    void updateData();


    void deleteSession(RecentContact recentContact);

    void showLoading();

    RecentContact getRecentContact(String message);

    /**
     * Overload of deleteRecentContact keyed by a message string. Unlike the RecentContact version,
     * it has no background or repeat tag.
     */
    void deleteRecentContact(String message);

    @Background(BackgroundType.WORK)
    void updateNewFriendCount();

    void showMoreMune(View view);

    int isTop(String contactId);

    @Background(BackgroundType.WORK)
    void setTop(String contactId,boolean top);

    @Background(BackgroundType.WORK)
    void setMute(String contactId);
}
