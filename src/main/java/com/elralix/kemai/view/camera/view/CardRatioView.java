/*
 * Sets its own measured size from the screen height alone, ignoring the parent's measure specs, so
 * its bounds keep a portrait card shape on any screen.
 */
package com.elralix.kemai.view.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

public class CardRatioView extends View {
    public CardRatioView(Context context) {
        super(context);
    }

    public CardRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height takes 75% of the screen height, width keeps the card ratio
        int height = (int) (ScreenUtils.getScreenSize(getContext()).y * 0.75f);
        // Dividing by 1.67 makes the height 1.67 times the width; a 1920-pixel screen gives a
        // height of 1440 and a width of 862 after truncation.
        int width = (int) (height / 1.67f);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                height, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
