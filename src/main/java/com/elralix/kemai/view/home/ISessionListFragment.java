/*
 * View contract for the recent-chat list: set or reload items, update one row by index, show
 * progress, and reset on logout.
 */
package com.elralix.kemai.view.home;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SessionListFragment.class)
interface ISessionListFragment {

    void updateItem(int index);

    void loadHttpData(List<RecentContact> items);

    void update();

    void setProgressVisible(int visibility);

    void setItems(List<RecentContact> items);

    void logoutState();
}
