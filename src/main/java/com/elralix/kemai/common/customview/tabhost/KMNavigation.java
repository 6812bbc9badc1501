/*
 * A LinearLayout that is always horizontal, so its tab buttons sit in one row.
 */
package com.elralix.kemai.common.customview.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页底部的导航栏（横排的标签按钮）
 */
public class KMNavigation extends LinearLayout {

    public KMNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
