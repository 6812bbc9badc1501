/*
 * Declares three header states (gone, fully visible, partly visible) and the calls for querying,
 * redrawing with an alpha, and clicking a group header by position.
 */
package com.elralix.kemai.view.contactplan.treeview;

import android.view.View;

public interface ITreeViewHeaderUpdater {
    public static final int STATE_VISIBLE_ALL = 1;
    public static final int STATE_GONE = 0;//头部消失
    public static final int STATE_VISIBLE_PART = 2;//头部局部显示

    int getHeaderState(int groupPosition, int childPosition);

    void updateHeader(View headerView, int groupPosition, int childPosition, int alpha);

    void onHeaderClick(int groupPosition, int childPosition);

    int getHeaderClickStatus(int groupPosition);
}
