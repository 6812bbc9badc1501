// Stand-in for the EasyDialog library: a popup with the given layout next to the view it is attached
// to (gravity 0 above it, otherwise below), on the given background colour, faded in, and closed by a
// touch outside when asked.
package com.michael.easydialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

public class EasyDialog {
    public static final int GRAVITY_TOP = 0;

    private final Context context;
    private View content;
    private View anchor;
    private int gravity = 1;
    private int color;
    private boolean outsideDismiss = true;
    private boolean matchParent;
    private int marginLeft;
    private AlphaAnimation showAnimation;
    private PopupWindow popup;

    public EasyDialog(Context context) {
        this.context = context;
    }

    public EasyDialog setLayout(View layout) { content = layout; return this; }
    public EasyDialog setGravity(int gravity) { this.gravity = gravity; return this; }
    public EasyDialog setLocationByAttachedView(View view) { anchor = view; return this; }
    public EasyDialog setBackgroundColor(int color) { this.color = color; return this; }
    public EasyDialog setTouchOutsideDismiss(boolean dismiss) { outsideDismiss = dismiss; return this; }
    public EasyDialog setMatchParent(boolean matchParent) { this.matchParent = matchParent; return this; }
    /**
     * The right margin is ignored here: only the left one is used, as the x offset from the
     * anchor's left edge, where EasyDialog keeps both sides' margins.
     */
    public EasyDialog setMarginLeftAndRight(int left, int right) { marginLeft = left; return this; }
    /**
     * No fade on dismiss in this stub: the duration and values are ignored, unlike EasyDialog,
     * which plays this animation as the dialog closes.
     */
    public EasyDialog setAnimationAlphaDismiss(long duration, float... values) { return this; }

    public EasyDialog setAnimationAlphaShow(long duration, float... values) {
        showAnimation = new AlphaAnimation(values[0], values[values.length - 1]);
        showAnimation.setDuration(duration);
        return this;
    }

    public EasyDialog show() {
        int width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(color));
        popup.setOutsideTouchable(outsideDismiss);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int y = gravity == GRAVITY_TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, marginLeft, y);
        if (showAnimation != null) content.startAnimation(showAnimation);
        return this;
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
    }
}
