/*
 * A BitmapDrawable that fades in over 400 ms from the moment it is constructed. Each draw raises
 * its alpha and invalidates itself until it is fully opaque.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

/**
 * 淡入显示的图片
 */
public class FadeBitmapDrawable extends BitmapDrawable {

    private static final float FADE_DURATION = 400f;
    /**
     * The clock starts at construction, not at the first draw, so any delay before the drawable is
     * shown shortens the visible fade.
     */
    private final long start = SystemClock.uptimeMillis();

    public FadeBitmapDrawable(Context context, Bitmap bitmap) {
        super(context.getResources(), bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        float t = (SystemClock.uptimeMillis() - start) / FADE_DURATION;
        if (t >= 1f) {
            setAlpha(255);
            super.draw(canvas);
        } else {
            // Example: 100 ms in, t is 0.25 and the alpha is 63.
            setAlpha((int) (255 * t));
            super.draw(canvas);
            // Asks for another frame so the fade keeps advancing without outside invalidation.
            invalidateSelf();
        }
    }
}
