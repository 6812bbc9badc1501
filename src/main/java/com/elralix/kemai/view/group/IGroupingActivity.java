/*
 * Callbacks GroupingBiz uses to update GroupingActivity, the @Impl class: replace, append, refresh
 * or clear the list, drop one row, show the empty state and redraw the counts footer.
 */
package com.elralix.kemai.view.group;

import com.elralix.kemai.view.group.model.GroupItem;

import j2w.team.core.Impl;

import java.util.ArrayList;
import java.util.List;

@Impl(GroupingActivity.class)
interface IGroupingActivity {
    void delGroupAndUpdate(int pos);

    void setItems(List<GroupItem> lists);

    void updateList();

    void setNextData(ArrayList<GroupItem> list);

    void showDataEmpty();

    void delGroupAll();

    void notifyCount();
}
