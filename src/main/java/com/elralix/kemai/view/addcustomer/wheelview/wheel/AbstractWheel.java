/*
 * Draws the adapter's items as rows around a centre line and turns touches into changes of the
 * current index. Drags go through scrollBy, which shifts a pixel offset and steps current one item
 * at a time. Flings and the final snap run the Scroller frame by frame through the animation
 * runnable, whose end calls justify to align the row and report that scrolling stopped. Item views
 * are cached per row slot and dropped whenever the adapter changes.
 */
package com.elralix.kemai.view.addcustomer.wheelview.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖滚轮：显示适配器的 VISIBLE 项，中间一行是当前项。拖动、甩动后停在最近的一项上；
 * cyclic 时首尾相接。当前项改变、滚动开始/停止、点中某项时通知监听器。
 */
public class AbstractWheel extends View {

    private static final int VISIBLE = 5;
    private WheelViewAdapter adapter;
    private int current;
    private boolean cyclic, scrolling;
    /** 当前项离中线的像素，向下为正 */
    private float offset;
    private int lastY;
    /**
     * One slot per drawn row: the five visible rows plus one half-shown row above and one below.
     */
    private final View[] itemViews = new View[VISIBLE + 2];
    private final Scroller scroller;
    private final GestureDetector detector;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    /**
     * Only redraws; current is not re-clamped when the item count changes.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFDDDDDD);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling so the wheel can be grabbed.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                // The detector's distance is the old position minus the new one, so it is negated
                // to move the content with the finger.
                scrollBy(-dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                lastY = 0;
                // The fling runs in a virtual coordinate starting at 0, and animation applies the
                // change since lastY on each frame, which is why lastY is reset.
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -100000, 100000);
                postOnAnimation(animation);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int count = count(), h = itemHeight();
                if (count == 0 || h == 0) return true;
                // Taps are mapped to rows around the centre: with a height of 500, rows are 100
                // tall, so a tap at y 420 with no offset gives round(1.7) = 2 items below current.
                int index = current + Math.round((e.getY() - getHeight() / 2f - offset) / h);
                if (cyclic) index = (index % count + count) % count;
                if (index >= 0 && index < count) {
                    // Listeners are iterated over a copy so that one may add listeners while being
                    // called.
                    for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) l.onItemClicked(AbstractWheel.this, index);
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = viewAdapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // Cached views came from the old adapter and cannot be reused.
        java.util.Arrays.fill(itemViews, null);
        int count = count();
        // The index is clamped quietly, without calling change listeners; with no items it is kept
        // as it is.
        if (count > 0) current = Math.max(0, Math.min(count - 1, current));
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    /** 选中第 index 项（cyclic 时取模，否则截到首尾）；没有适配器时先记下 */
    public void setCurrentItem(int index) {
        int count = count();
        // Negative indexes wrap too: -1 in 7 items gives 6. With no items, the index is stored
        // unchecked.
        if (count > 0) index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        // Listeners are called only when the index actually changes.
        if (index == current) return;
        int old = current;
        current = index;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, current);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // Integer division, so a few pixels of height may be left over.
        return getHeight() / VISIBLE;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
        }
    }

    /** 移动 dy 像素，越过半项就换当前项 */
    private void scrollBy(float dy) {
        int count = count(), h = itemHeight();
        if (count == 0 || h == 0) return;
        offset += dy;
        // Example with rows of 100: an offset of 40 plus dy 30 gives 70, which is past 50, so
        // offset becomes -30 and the previous item is selected. This keeps the offset within half
        // a row.
        while (offset > h / 2f && (cyclic || current > 0)) {
            offset -= h;
            setCurrentItem(current - 1);
        }
        while (offset < -h / 2f && (cyclic || current < count - 1)) {
            offset += h;
            setCurrentItem(current + 1);
        }
        // Without cyclic, pulling past the first or last item is held at zero.
        if (!cyclic && (current == 0 && offset > 0 || current == count - 1 && offset < 0)) offset = 0;
        invalidate();
    }

    /** 停下后对齐到当前项；对齐完了通知滚动停止 */
    private void justify() {
        if (Math.abs(offset) >= 1) {
            lastY = 0;
            // Animates the remaining offset away over 200 ms; the animation ends by calling
            // justify again, which then finds less than a pixel left.
            scroller.startScroll(0, 0, 0, -Math.round(offset), 200);
            postOnAnimation(animation);
            return;
        }
        offset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
        }
    }

    /** 甩动、对齐的每一帧 */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Returns when the scroller is already finished, such as after onDown stopped it, so
            // no justify follows from here.
            if (!scroller.computeScrollOffset()) return;
            int y = scroller.getCurrY();
            scrollBy(y - lastY);
            lastY = y;
            if (scroller.isFinished()) justify();
            else postOnAnimation(this);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps a scrolling parent from taking over the drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        detector.onTouchEvent(event);
        int action = event.getAction();
        // During a fling, the animation justifies at its end, so only a stopped scroller snaps
        // here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) justify();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of 40 dp each; resolveSize lets the parent limit that.
        int height = (int) (VISIBLE * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count(), h = itemHeight(), w = getWidth();
        if (count == 0 || h == 0) return;
        // Top edge of the centre row; each row is drawn k items above or below it and moved by
        // offset.
        float top = (getHeight() - h) / 2f;
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            int index = current + k;
            if (cyclic) index = (index % count + count) % count;
            else if (index < 0 || index >= count) continue;
            // The adapter may reuse the view cached in this slot.
            View view = itemViews[k + VISIBLE / 2 + 1] = adapter.getItem(index, itemViews[k + VISIBLE / 2 + 1], null);
            view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
            canvas.save();
            canvas.translate(0, top + offset + k * h);
            view.draw(canvas);
            canvas.restore();
        }
        // Two lines frame the centre row.
        canvas.drawLine(0, top, w, top, linePaint);
        canvas.drawLine(0, top + h, w, top + h, linePaint);
    }
}
