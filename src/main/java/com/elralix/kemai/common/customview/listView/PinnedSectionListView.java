/*
 * The list itself only forwards construction to ListView; the nested adapter interface lets an
 * adapter report, for each view type, whether it is pinned.
 */
package com.elralix.kemai.common.customview.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题的列表；适配器用 isItemViewTypePinned 标出哪种条目是分组标题
 */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
