/*
 * View contract for choosing a group from recent contacts; FROM_KEY carries the source,
 * FROM_SELECT_FRIEND is the friend-list value, and setItems receives the RecentContact rows.
 */
package com.elralix.kemai.view.session;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ChoiceGroupActivity.class)
interface IChoiceGroupActivity {


    /**
     * 从好友列表中获取的数据
     */
    int FROM_SELECT_FRIEND = 0;

    /**
     * 来源
     */
    String FROM_KEY = "from_key";

    void setItems(List<RecentContact> recentContacts);

    void showLayout(int pageState);
}
