/*
 * Resets each page to full opacity and zero translation, so pages move only with ViewPager's own
 * scrolling.
 */
package com.elralix.kemai.common.customview.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 默认换页效果：页面原样平移
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1);
        page.setTranslationX(0);
    }
}
