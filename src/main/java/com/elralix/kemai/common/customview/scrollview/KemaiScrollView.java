/*
 * ScrollView that forwards every scroll position change, with the new and old offsets, to one
 * optional listener.
 */
package com.elralix.kemai.common.customview.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class KemaiScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public KemaiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Called after the superclass has handled the change; nothing is reported while no
        // listener is set.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
