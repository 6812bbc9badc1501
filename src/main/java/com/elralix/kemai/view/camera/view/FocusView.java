/*
 * Draws a white outlined square centred on a tap point, turns it green or red when focusing ends,
 * and hides it half a second later. showAt must come before onFocused, and the view starts hidden.
 */
package com.elralix.kemai.view.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：点在哪里就在哪里画一个方框，对焦成功变绿，失败变红，随后隐去
 */
public class FocusView extends View {

    private final Paint paint = new Paint();

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        setVisibility(INVISIBLE);
    }

    /**
     * 以(x, y)为中心显示对焦框
     */
    public void showAt(float x, float y) {
        // Centres the box using its current laid-out size. Before the first layout the width and
        // height are 0, so the top-left corner lands on the tap point.
        setX(x - getWidth() / 2f);
        setY(y - getHeight() / 2f);
        paint.setColor(Color.WHITE);
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * 对焦结束：变色后半秒隐去
     */
    public void onFocused(boolean success) {
        paint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
            }
        }, 500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An inset of 2 is half the stroke width of 4, so the whole stroke stays inside the view's
        // bounds and is not clipped.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
