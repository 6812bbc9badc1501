/*
 * Scroller that uses its own duration in place of the one each caller passes. It defaults to 600
 * ms.
 */
package com.elralix.kemai.common.customview.transforms;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 换页时长可设的 Scroller（反射装进 ViewPager）
 */
public class SpeedScroller extends Scroller {

    private int mDuration = 600;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        // Affects only scrolls that start after this call.
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is discarded, so every page change runs for mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
