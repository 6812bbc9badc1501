/*
 * Reads the screen height in pixels from the system display metrics, so no Context is needed.
 */
package com.elralix.kemai.common.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /** 屏幕高度（px） */
    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
