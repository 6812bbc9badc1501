/*
 * Shows an image center-cropped and outlines a centered square covering 80 percent of the view's
 * shorter side. clip renders the view into a bitmap and returns the pixels inside that square.
 */
package com.elralix.kemai.common.customview.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪头像：图片居中铺满，clip 取中间的正方形框（宽度的 80%）
 */
public class ClipImageView extends ImageView {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean clipping;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public void setFilePath(String path) {
        // Decodes the file at full resolution.
        setImageBitmap(BitmapFactory.decodeFile(path));
    }

    private int frameSize() {
        // For a 1080×1500 view this gives 864, placing the frame from (108, 318) to (972, 1182).
        return (int) (Math.min(getWidth(), getHeight()) * 0.8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped while clip renders the view, so the white outline does not appear in the cut
        // image.
        if (clipping) return;
        int s = frameSize();
        canvas.drawRect((getWidth() - s) / 2f, (getHeight() - s) / 2f, (getWidth() + s) / 2f, (getHeight() + s) / 2f, framePaint);
    }

    /** 框内的图像 */
    public Bitmap clip() {
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The flag must be set before draw and cleared after it, because onDraw reads it during
        // that call.
        clipping = true;
        draw(new Canvas(whole));
        clipping = false;
        int s = frameSize();
        // Cuts the same square onDraw outlines, in view pixels rather than the source image's
        // pixels.
        return Bitmap.createBitmap(whole, (getWidth() - s) / 2, (getHeight() - s) / 2, s, s);
    }
}
