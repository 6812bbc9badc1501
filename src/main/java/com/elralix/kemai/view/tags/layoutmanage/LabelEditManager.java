/*
 * Grid layout manager that reports it cannot scroll vertically, so the grid lays out at full
 * height and scrolls with its enclosing page.
 */
package com.elralix.kemai.view.tags.layoutmanage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 功能： 标签、关系、群聊成员的头像网格; 网格放在页面里随页面一起滚动, 自身不滚动
 */
public class LabelEditManager extends GridLayoutManager {

    public LabelEditManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
