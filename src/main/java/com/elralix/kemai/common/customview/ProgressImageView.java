/*
 * An ImageView that, while progress is below 100, draws a dark translucent band over the top part
 * of the image and the percentage in white at the centre. The band shrinks as the progress grows.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上传中的图片：未完成部分盖半透明灰色并显示百分比，100 时不再遮盖
 */
public class ProgressImageView extends ImageView {

    /**
     * Starts at 100 so a fresh view draws the plain image until setProgress is called.
     */
    private int progress = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Clamps and then truncates: 42.9 becomes 42, -5 becomes 0 and 130 becomes 100.
        this.progress = (int) Math.max(0, Math.min(100, progress));
        // postInvalidate can be called from a non-UI thread, so progress can be reported from a
        // background callback.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) return;
        paint.setColor(0x88000000);
        // The band height is the unfinished share of the view height. Example: at 30 percent on a
        // 200 px view, it covers the top 140 px.
        canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 8f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, paint);
    }
}
