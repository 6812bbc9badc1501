/*
 * A RelativeLayout that infers the soft keyboard's state from its own height changes and reports
 * them to a single listener.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据高度变化判断软键盘弹出（变矮超过四分之一）或收起
 */
public class SoftKeyRelativeLayout extends RelativeLayout {

    private OnSoftKeyboardListener listener;

    public SoftKeyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An old height of 0 means the first layout, which is not a keyboard change.
        if (listener == null || oldh == 0) return;
        // Shrinking is measured against the old height and growing against the new height.
        // Example: 1600 to 1000 drops 600, more than 400, so onShown fires; 1000 to 1600 rises
        // 600, more than 400, so onHidden fires; 1600 to 1450 reports nothing.
        if (oldh - h > oldh / 4) listener.onShown();
        else if (h - oldh > h / 4) listener.onHidden();
    }

    public interface OnSoftKeyboardListener {
        void onShown();

        void onHidden();
    }
}
