/*
 * Background view that blends between per-page colors as a ViewPager scrolls, starting from
 * colors[0].
 */
package com.elralix.kemai.common.customview.viewpager;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页的背景：随 ViewPager 滑动在相邻两页的颜色间渐变（每页一个颜色）
 */
public class J2WVPColorAnimation extends View {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public J2WVPColorAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * colors needs an entry for every page up to count - 1, since it is indexed by page position.
     */
    public void setmViewPager(ViewPager viewPager, final int count, final int... colors) {
        setBackgroundColor(colors[0]);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // The last page blends with itself, so the color holds steady there.
                int next = Math.min(position + 1, count - 1);
                // Position 1 at offset 0.25 gives a color a quarter of the way from colors[1] to
                // colors[2].
                setBackgroundColor((Integer) evaluator.evaluate(offset, colors[position], colors[next]));
            }
        });
    }
}
