/*
 * Turns on FlowViewGroup's single-line mode. Measuring stops at the first child that would wrap,
 * and layout gives that child and every later one a zero-size frame.
 */
package com.elralix.kemai.view.cooperation.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单行的流式布局: 放不下的标签不显示.
 */
public class FlowLayoutSingleLine extends FlowLayout {

    public FlowLayoutSingleLine(Context context) {
        super(context);
    }

    public FlowLayoutSingleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isSingleLine() {
        return true;
    }
}
