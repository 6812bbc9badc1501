/*
 * Glide transformation that crops the largest centered square out of the bitmap and draws it as a
 * circle, optionally with an antialiased ring. The ring width is given in dp and turned into
 * pixels with the screen density captured in the constructor.
 */
package com.elralix.kemai.common.customview.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 的圆形裁剪，可加一圈边框（宽度以 dp 计）
 */
public class CropCircleTransformation extends BitmapTransformation {

    private final float density;
    private int borderColor;
    private float borderWidth;

    public CropCircleTransformation(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public CropCircleTransformation setBorderColor(int color) {
        borderColor = color;
        return this;
    }

    public CropCircleTransformation setBorderWidth(float dp) {
        // Stored in pixels, so getId and the stroke both use the converted value.
        borderWidth = dp * density;
        return this;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output is a square with the shorter side, whatever size Glide requests.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Reuses a pooled bitmap when Glide has one of the right size and creates one otherwise.
        if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // Shifts the shader so the square comes from the center: a 200×100 source gives size 100
        // and a translation of (-50, 0).
        m.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // The stroke is centered on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id to tell cached results apart, so it includes every setting that
        // changes the output.
        return "CropCircleTransformation(" + borderColor + "," + borderWidth + ")";
    }
}
