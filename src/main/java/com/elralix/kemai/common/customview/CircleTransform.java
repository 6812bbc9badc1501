/*
 * A Picasso Transformation that crops the bitmap to its centred square. It then paints that square
 * through a clamped BitmapShader as a filled circle on a new ARGB_8888 bitmap, recycling both the
 * input and the square.
 */
package com.elralix.kemai.common.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso 的圆形头像：取中间的正方形裁成圆
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square. For a 300x200 source, size is 200, the x offset is 50 and
        // the y offset is 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop covers the whole bitmap, as with
        // a square input. The source is recycled here only when a separate copy was made, since
        // Picasso expects the input to be recycled when a different bitmap is returned.
        if (squared != source) source.recycle();
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this as the cache key. A single constant fits because the transformation
        // has no parameters.
        return "circle";
    }
}
