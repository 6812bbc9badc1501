/*
 * Sizes a RelativeLayout's width in proportion to a voice clip's length. setVoiceLength stores the
 * length, clears the cached width and asks for a new layout. The next onMeasure takes three
 * quarters of the width the superclass measured and scales it by the length over 80, then reuses
 * that width until the length changes.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MeasureWidthRLayout extends RelativeLayout {

    private long voiceLength;

    private float maxLenth = 80f;

    private int measureWidth = 0;

    public MeasureWidthRLayout(Context context) {
        super(context);
    }

    public MeasureWidthRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureWidthRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        // Zero means no width is cached yet; if voiceLength is still 0 the result is 0 again, so
        // it is recomputed on every pass.
        if (measureWidth == 0) {
            width = getMeasuredWidth();
            // Integer division runs first: a measured width of 401 gives 100 * 3 = 300. With
            // voiceLength 30 the width is 300 / 80 * 30 = 112.5, truncated to 112.
            int layoutWidth = width / 4 * 3;
            measureWidth = (int)((float) layoutWidth / maxLenth * voiceLength);
            width = measureWidth;
        } else {
            width = measureWidth;
        }

        measureChildren(width, heightMeasureSpec);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    public void setVoiceLength(long second) {
        // The 20 is added so a zero-second clip still gets a non-zero width; resetting
        // measureWidth and requesting a layout make the next measure recompute it.
        voiceLength = 20 + second;
        measureWidth = 0;
        requestLayout();
    }
}
