/*
 * A RelativeLayout that, once setIsTouch(true) is on and a panel view is set, watches touch-downs
 * before its children do. A down outside the panel's visible rectangle triggers the callback and
 * is swallowed, so the tap never reaches the views beneath.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 日历页的根布局：isTouch 时（展开的面板 view 打开着）点到面板以外就拦下这次点击，回调 onCallBack 收起面板
 */
public class CustomMainRelativeLayout extends RelativeLayout {

    private boolean isTouch;
    private View view;
    private OnMainCallBack callBack;

    public CustomMainRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTouch(boolean isTouch) { this.isTouch = isTouch; }

    public void setView(View view) { this.view = view; }

    public void setCallBack(OnMainCallBack callBack) { this.callBack = callBack; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture that starts inside the panel is never
        // intercepted, even if it moves outside.
        if (isTouch && view != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                if (callBack != null) callBack.onCallBack();
                // Intercepting on the down sends the whole gesture to this layout, so no child
                // receives it and no click fires under the finger.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnMainCallBack {
        void onCallBack();
    }
}
