/*
 * Wraps the display metrics of a context's resources in a new Point, giving callers both screen
 * dimensions in one call.
 */
package com.elralix.kemai.view.selectphoto.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /** 屏幕宽（x）和高（y），像素 */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
