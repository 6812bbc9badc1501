/*
 * Flow container for views built by the caller. FlowViewGroup does the wrapping layout, and
 * setTags replaces every child with the given views in list order.
 */
package com.elralix.kemai.view.cooperation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 流式布局: 标签从左到右排列, 一行放不下时换行.
 */
public class FlowLayout extends FlowViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 换成这组标签 */
    public void setTags(List<View> tags) {
        // Previous children are removed first, so the list given is the complete new content.
        removeAllViews();
        for (View tag : tags) {
            addView(tag);
        }
    }
}
