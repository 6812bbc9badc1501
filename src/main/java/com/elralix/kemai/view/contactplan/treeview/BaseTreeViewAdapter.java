/*
 * Answers the header-state queries from ITreeViewHeaderUpdater and toggles a group when its header
 * is tapped. Header visibility comes from treeView.isGroupExpanded, while click toggling uses its
 * own per-group map. The map only changes through onHeaderClick.
 */
package com.elralix.kemai.view.contactplan.treeview;

import android.util.SparseIntArray;
import android.widget.BaseExpandableListAdapter;

/**
 * TreeView 的适配器基类: 报告分组头部的状态, 点击头部时展开/收起该组。
 */
public abstract class BaseTreeViewAdapter extends BaseExpandableListAdapter implements ITreeViewHeaderUpdater {

    protected TreeView treeView;

    /**
     * Groups never clicked are absent and read as 0, so a group's first header tap always expands
     * it.
     */
    private SparseIntArray groupStatusMap = new SparseIntArray();    //分组点击状态: 1 展开, 0 收起

    public BaseTreeViewAdapter(TreeView treeView) {
        this.treeView = treeView;
    }

    /**
     * Example: a group with 3 children returns VISIBLE_PART for childPosition 2. childPosition -1
     * is the header row itself, which is GONE when the group is collapsed. With 0 children, -1
     * matches the first test and gives VISIBLE_PART.
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // 组的最后一个子项: 下一个头部顶上来, 当前头部只露出一部分
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return STATE_VISIBLE_PART;
        } else if (childPosition == -1 && !treeView.isGroupExpanded(groupPosition)) {
            return STATE_GONE;
        }
        return STATE_VISIBLE_ALL;
    }

    @Override
    public void onHeaderClick(int groupPosition, int childPosition) {
        // The toggle follows the recorded click state, not isGroupExpanded. An expand or collapse
        // done elsewhere is not seen here until the next header tap.
        if (groupStatusMap.get(groupPosition, 0) == 1) {
            treeView.collapseGroup(groupPosition);
            groupStatusMap.put(groupPosition, 0);
        } else {
            treeView.expandGroup(groupPosition);
            groupStatusMap.put(groupPosition, 1);
        }
    }

    @Override
    public int getHeaderClickStatus(int groupPosition) {
        return groupStatusMap.get(groupPosition, 0);
    }
}
