/*
 * Receives KemaiScrollView's new and previous scroll offsets in pixels.
 */
package com.elralix.kemai.common.customview.scrollview;

/**
 * KemaiScrollView 的滚动回调
 */
public interface ScrollViewListener {
    void onScrollChanged(KemaiScrollView scrollView, int x, int y, int oldx, int oldy);
}
