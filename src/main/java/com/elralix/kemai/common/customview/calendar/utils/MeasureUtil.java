/*
 * Converts dp to pixels by multiplying by the display density, without rounding. For example, 10
 * dp at density 2.5 gives 25 px.
 */
package com.elralix.kemai.common.customview.calendar.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class MeasureUtil {

    /** dp -> px */
    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
