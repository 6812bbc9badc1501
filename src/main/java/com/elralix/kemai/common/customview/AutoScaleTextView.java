/*
 * A single-line TextView that, on every measure, shrinks its font one pixel at a time until the
 * text fits the available width. It always starts from the size it was inflated with and stops
 * shrinking at 8 px.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行文字放不下时缩小字号
 */
public class AutoScaleTextView extends TextView {

    /**
     * The inflated size is captured once so each measure starts again from it. Without this, a
     * shrunken size would become the next starting point and text could never grow back after it
     * gets shorter.
     */
    private final float maxTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width gives no limit to fit. A width of zero or less after padding would
        // drive every text down to the 8 px floor.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            // Trial sizes are applied to a copy so the view's own paint is untouched. Example:
            // starting at 20 px, a text 130 px wide and 110 px of room: at 17 px it measures about
            // 110.5 px, so the loop goes to 16 px, about 104 px, and stops there.
            Paint paint = new Paint(getPaint());
            float size = maxTextSize;
            paint.setTextSize(size);
            while (size > 8 && paint.measureText(getText().toString()) > width) {
                paint.setTextSize(--size);
            }
            // Pixel units are used because the size comes from getTextSize, which reports pixels.
            super.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
