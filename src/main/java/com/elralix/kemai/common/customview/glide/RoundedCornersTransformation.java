/*
 * Glide transformation that redraws the bitmap at its own size with rounded corners, optionally
 * with an antialiased border. The corner radius and border width are given in dp and converted to
 * pixels with the screen density captured in the constructor. getId folds in all three settings so
 * differently styled results do not share a cache entry.
 */
package com.elralix.kemai.common.customview.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 的圆角（半径以 dp 计），可加边框
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final float density;
    private final float radius;
    private int borderColor;
    private float borderWidth;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // Fixed at construction in pixels; only the border can be changed afterwards through the
        // setters.
        radius = radiusDp * density;
    }

    public RoundedCornersTransformation setBorderColor(int color) {
        borderColor = color;
        return this;
    }

    public RoundedCornersTransformation setBorderWidth(float dp) {
        borderWidth = dp * density;
        return this;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        // Keeps the source dimensions and ignores the size Glide asks for; a pooled bitmap is used
        // when available.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // Insetting by half the stroke width keeps the whole border inside the bitmap, since a
            // stroke straddles its path.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(" + radius + "," + borderColor + "," + borderWidth + ")";
    }
}
