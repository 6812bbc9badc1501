/*
 * Height animations that expand a view from 0 to its measured content height or collapse it from
 * its current height to 0 over 300 ms. Each one sets layout height on every animation step and
 * requests a new layout. At the end the height goes back to WRAP_CONTENT so later content changes
 * resize the view normally.
 */
package com.elralix.kemai.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开 / 收起（高度动画）
 */
public class AnimaitionUtils {

    private static final long DURATION = 300;

    /** 从 0 展开到内容高度并显示 */
    public static void expand(final View v) {
        // Measures against the parent's width with unlimited height to get the full content height
        // before the view is shown.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = v.getMeasuredHeight();
        // Height is set to 0 before making the view visible so it does not briefly appear at full
        // size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override protected void applyTransformation(float t, Transformation tr) {
                // Example: target 200 px at t = 0.5 gives 100 px; at t = 1 the fixed height is
                // replaced by WRAP_CONTENT.
                v.getLayoutParams().height = t == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (target * t);
                v.requestLayout();
            }
        };
        a.setDuration(DURATION);
        v.startAnimation(a);
    }

    public static void collapse(View v) {
        collapse(v, null);
    }

    /** 从当前高度收起到 0 并隐藏 */
    public static void collapse(final View v, Animation.AnimationListener listener) {
        // Uses the last measured height, so the view must already have been laid out; an
        // unmeasured view gives 0 and collapses instantly.
        final int initial = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override protected void applyTransformation(float t, Transformation tr) {
                if (t == 1) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Example: initial 200 px at t = 0.25 gives 200 - 50 = 150 px.
                    v.getLayoutParams().height = initial - (int) (initial * t);
                }
                v.requestLayout();
            }
        };
        a.setDuration(DURATION);
        // A null listener is accepted, which is what the one-argument overload passes.
        a.setAnimationListener(listener);
        v.startAnimation(a);
    }
}
