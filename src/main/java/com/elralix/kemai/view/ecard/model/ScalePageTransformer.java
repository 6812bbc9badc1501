/*
 * Shrinks each page evenly on both axes as it moves off centre.
 */
package com.elralix.kemai.view.ecard.model;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 模板换页效果：居中的模板原大，两侧的模板按离中心的距离缩小
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position 0 gives 1, 0.5 gives 0.925, and 1 or more clamps to 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
