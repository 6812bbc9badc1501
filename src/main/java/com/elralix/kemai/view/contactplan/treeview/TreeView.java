/*
 * An ExpandableListView with only the code and XML constructors. BaseTreeViewAdapter drives its
 * group expand and collapse.
 */
package com.elralix.kemai.view.contactplan.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 待联络列表: 分组(今日/未来)可展开的列表, 适配器为 {@link BaseTreeViewAdapter}。
 */
public class TreeView extends ExpandableListView {

    public TreeView(Context context) {
        super(context);
    }

    /**
     * This constructor is needed for inflation from a layout file.
     */
    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
