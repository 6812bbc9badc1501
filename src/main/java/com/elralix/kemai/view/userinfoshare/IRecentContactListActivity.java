/*
 * View contract the recent-contact biz drives: it replaces, appends to or redraws the list held by
 * the activity's recycler adapter.
 */
package com.elralix.kemai.view.userinfoshare;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.Impl;

import java.util.List;

@Impl(RecentContactListActivity.class)
interface IRecentContactListActivity {
    void setItems(List<RecentContact> Items);
    void addItems(List<RecentContact> Items);
    void update();
}
