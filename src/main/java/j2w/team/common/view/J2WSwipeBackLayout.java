/*
 * Lets an edge drag slide the first child horizontally. On release the child settles either fully
 * off screen or back to 0, and the host activity finishes once the child has moved a whole width.
 * Touch events are passed to ViewDragHelper, and computeScroll drives the settle animation frame
 * by frame.
 */
package j2w.team.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 滑动返回: 从边缘(DragEdge)拖动界面超过一半宽度时关闭 activity.
 */
public class J2WSwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, RIGHT
    }

    private DragEdge dragEdge = DragEdge.LEFT;

    private final ViewDragHelper dragHelper;

    public J2WSwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Returning false blocks capture from plain touches; the child is only captured
                // through onEdgeDragStarted, so only drags that start at the tracked edge move it.
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                // The child at index 0 is the one that moves.
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Left-edge mode only lets the child move right and right-edge mode only left; for
                // example, a left-edge drag to -30 is clamped to 0.
                return dragEdge == DragEdge.LEFT ? Math.max(0, left) : Math.min(0, left);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper treat horizontal drags as draggable and scales
                // the settle duration.
                return getWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Example with width 1080: a release at left 600 passes 540 and settles to 1080
                // (or -1080 for the right edge), while a release at 400 settles back to 0.
                boolean close = Math.abs(releasedChild.getLeft()) > getWidth() / 2;
                int left = close ? (dragEdge == DragEdge.LEFT ? getWidth() : -getWidth()) : 0;
                dragHelper.settleCapturedViewAt(left, 0);
                // Invalidating starts the computeScroll loop that moves the view toward the settle
                // target.
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Fires once the child has moved a full width, which only a closing settle
                // reaches; a non-Activity context is left open.
                if (Math.abs(left) >= getWidth() && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Turns on left-edge tracking in the helper, because the field default alone does not
        // configure it.
        setDragEdge(DragEdge.LEFT);
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        dragHelper.setEdgeTrackingEnabled(dragEdge == DragEdge.LEFT ? ViewDragHelper.EDGE_LEFT : ViewDragHelper.EDGE_RIGHT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the helper receives the rest of the gesture after it
        // starts.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns true while steps remain, so another
        // frame is requested.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
