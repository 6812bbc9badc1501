/*
 * Places the first child at the top at its measured height and the last child below it at
 * contentTop, and lets vertical drags move that last child between collapseOffset and topHeight.
 * Drags are taken from the children in onInterceptTouchEvent and handled in onTouchEvent. Each
 * move goes through moveTo, which clamps the position and reports the open fraction to onSliding.
 * On release the content snaps to the nearer end, the new state is reported once through setState,
 * and a long downward pull can also trigger onRefresh.
 */
package com.elralix.kemai.common.customview.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 两个子视图：上面的面板和下面的内容。内容盖在面板下方，竖向拖动内容可把面板收起到
 * collapseOffset 高或展开；拖动中回调 onSliding（0 收起 ~ 1 展开），停下后回调状态。
 * touchMode 为 false 时不拦截拖动（内容自己滚动）。
 */
public class J2WDragTopLayout extends FrameLayout {

    public enum PanelState { COLLAPSED, EXPANDED, SLIDING }

    private View dragView;
    /**
     * contentTop is the drag view's current top in pixels; moveTo keeps it within [collapseOffset,
     * topHeight].
     */
    private int topHeight, collapseOffset, contentTop;
    private boolean touchMode = true;
    private float lastY, downY;
    private PanelState panelState = PanelState.EXPANDED;
    private PanelListener listener;
    private final int touchSlop;

    public J2WDragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public J2WDragTopLayout listener(PanelListener listener) {
        this.listener = listener;
        return this;
    }

    public J2WDragTopLayout setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
        return this;
    }

    public J2WDragTopLayout setCollapseOffset(int px) {
        collapseOffset = px;
        requestLayout();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View topView = getChildAt(0);
        dragView = getChildAt(getChildCount() - 1);
        topHeight = topView.getMeasuredHeight();
        // Recomputed from panelState only on a changed layout or while still zero, so ordinary
        // relayouts keep the position the user dragged to.
        if (changed || contentTop == 0) contentTop = panelState == PanelState.COLLAPSED ? collapseOffset : topHeight;
        topView.layout(0, 0, right - left, topHeight);
        // The content is the parent height minus collapseOffset, so when collapsed its bottom
        // meets the parent bottom: parent 1000, offset 100 gives height 900 and, at top 100,
        // bottom 1000.
        dragView.layout(0, contentTop, right - left, contentTop + bottom - top - collapseOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            boolean canScrollUp = dragView != null && dragView.canScrollVertically(-1);
            // Intercepts only past the touch slop. An upward drag (dy < 0) needs the panel not yet
            // collapsed. A downward drag needs the content unable to scroll further up and the
            // panel not fully expanded, so inner scrolling wins until its top is reached.
            return Math.abs(dy) > touchSlop && (dy < 0 ? contentTop > collapseOffset : !canScrollUp && contentTop < topHeight);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves by the delta since the previous event, not since the down; lastY is seeded
                // by the ACTION_DOWN seen in onInterceptTouchEvent.
                moveTo(contentTop + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                setState(PanelState.SLIDING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with topHeight 400 and collapseOffset 100 the midpoint
                // is 150 above the offset, so contentTop 260 (160 above) expands.
                boolean expand = contentTop - collapseOffset > (topHeight - collapseOffset) / 2;
                moveTo(expand ? topHeight : collapseOffset);
                setState(expand ? PanelState.EXPANDED : PanelState.COLLAPSED);
                // Refresh needs the panel to end expanded and the whole gesture, measured from
                // downY, to exceed topHeight.
                if (expand && listener != null && ev.getY() - downY > topHeight) listener.onRefresh();
                return true;
        }
        return true;
    }

    private void moveTo(int top) {
        // Clamps first, so offsetTopAndBottom moves only by the difference still allowed.
        top = Math.max(collapseOffset, Math.min(topHeight, top));
        dragView.offsetTopAndBottom(top - contentTop);
        contentTop = top;
        // Skips the ratio when the range is empty or negative, which avoids dividing by zero.
        if (listener != null && topHeight > collapseOffset) {
            listener.onSliding((contentTop - collapseOffset) / (float) (topHeight - collapseOffset));
        }
    }

    private void setState(PanelState state) {
        // Repeated states are dropped, so SLIDING reaches the listener once per drag, not once per
        // move.
        if (state == panelState) return;
        panelState = state;
        if (listener != null) listener.onPanelStateChanged(state);
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        void onSliding(float ratio);

        void onRefresh();
    }
}
