/*
 * Draws three dots, one opaque and two faint. Each onDraw call moves the opaque dot one step and
 * posts the next redraw, so the animation drives itself.
 */
package com.elralix.kemai.view.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的指示: 三个圆点轮流变亮, 显示时每 300 毫秒换一个
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Wraps 0, 1, 2, 0 and stays in that range.
     */
    private int current;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2196F3"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits one dot in each third of the width; a 120x30 view gives min(20, 15) =
        // 15.
        float r = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == current ? 255 : 80);
            canvas.drawCircle(getWidth() / 6f * (2 * i + 1), getHeight() / 2f, r, paint);
        }
        if (getVisibility() == VISIBLE) {
            current = (current + 1) % 3;
            postInvalidateDelayed(300);
        }
    }
}
