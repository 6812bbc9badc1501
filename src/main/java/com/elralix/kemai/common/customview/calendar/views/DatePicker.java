/*
 * Draws its own grid on a Canvas: a weekday title row half a cell high, then rows of seven cells
 * whose height is 0.8 of their width. WEEK shows one row and MONTH shows six. Each cell's texts
 * and flags come from DPCManager's cache, while selected, state and showSelect decide the colours.
 * On touch, a horizontal swipe longer than a fifth of the width is told apart from a tap, and both
 * move the selection and notify the listeners. Change callbacks from setState and selectTody are
 * posted to the next message-loop turn and merged into one.
 */
package com.elralix.kemai.common.customview.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elralix.kemai.common.customview.calendar.bizs.calendars.DPCManager;
import com.elralix.kemai.common.customview.calendar.bizs.languages.DPLManager;
import com.elralix.kemai.common.customview.calendar.cons.DPMode;
import com.elralix.kemai.common.customview.calendar.cons.State;
import com.elralix.kemai.common.customview.calendar.entities.DPInfo;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 日历：MONTH 状态显示选中日所在的月（6 行），WEEK 状态显示所在的周（1 行），周一在前。
 * 每格公历日、农历日或节日，有日程的日子下面一个小圆点。点一天回调 onDatePicked 再回调 onLocalDate；
 * isOpenTouch 时左右滑动翻月（周），翻页、改状态、selectTody 回调 onLocalDate。
 */
public class DatePicker extends View {

    private static final int ROWS_MONTH = 6;
    /**
     * Starts in MONTH state with today selected.
     */
    private State state = State.MONTH;
    private LocalDate selected = LocalDate.now();
    private boolean openTouch, showSelect = true;
    private float downX;
    private OnChangeDateListener onChangeDateListener;
    private OnTouchDatePickedListener onDatePickedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(DPMode mode) {
        // 只用单选
    }

    /**
     * 改状态后的回调在调用者设完自己的状态（和滑动、选中标记）之后（下一帧）才到，几次连着改只回调一次，
     * 状态没变（如再点已选的页签）也回调；刚清了 DPCManager 的缓存（重画小圆点）就只重画，不回调
     */
    public void setState(State state) {
        this.state = state;
        // requestLayout is needed because the row count, and so the measured height, depends on
        // the state.
        requestLayout();
        invalidate();
        if (!DPCManager.getInstance().takeCleared()) postChange();
    }

    private void postChange() {
        // Removing the pending run before posting merges several calls in one pass into one
        // callback. That callback reports the final state.
        removeCallbacks(stateChanged);
        post(stateChanged);
    }

    private final Runnable stateChanged = new Runnable() {
        @Override
        public void run() {
            notifyChange();
        }
    };

    public void setDate(LocalDate date) {
        selected = date;
        invalidate();
    }

    public void selectTody() {
        selectTody(LocalDate.now());
    }

    /** 回调同 setState，在调用者设完自己的标志之后才到 */
    public void selectTody(LocalDate date) {
        selected = date;
        invalidate();
        postChange();
    }

    public void setEvent(List<String> dates, LocalDate date) {
        DPCManager.getInstance().setEvents(dates);
        invalidate();
    }

    public void isOpenTouch(boolean openTouch) {
        this.openTouch = openTouch;
    }

    public void setIsShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        invalidate();
    }

    public void setOnChangeDateListener(OnChangeDateListener l) {
        onChangeDateListener = l;
    }

    public void setOnDatePickedListener(OnTouchDatePickedListener l) {
        onDatePickedListener = l;
    }

    private void notifyChange() {
        // Reports selected and state as they are when the callback runs, not as they were when it
        // was posted.
        if (onChangeDateListener != null) onChangeDateListener.onLocalDate(selected, state);
    }

    private int rows() {
        return state == State.WEEK ? 1 : ROWS_MONTH;
    }

    /** 第一格的日期 */
    private LocalDate firstCell() {
        LocalDate start = state == State.WEEK ? selected : selected.withDayOfMonth(1);
        // Joda numbers Monday as 1, so this steps back to the Monday that opens the grid. Example:
        // a month starting on a Wednesday (3) begins two days earlier.
        return start.minusDays(start.getDayOfWeek() - 1);
    }

    private float cellHeight() {
        return (getWidth() / 7f) * 0.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the cell height times the rows plus half a row for the title, and the
        // height spec is ignored. Example: at width 700 the cell is 80 px, so MONTH is 520 px tall
        // and WEEK is 120 px.
        setMeasuredDimension(w, (int) (w / 7f * 0.8f * (rows() + 0.5f)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = cellHeight(), title = ch / 2;
        String[] week = DPLManager.getInstance().titleWeek();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(title * 0.6f);
        paint.setColor(Color.GRAY);
        // The weekday text baseline sits at three quarters of the title row height.
        for (int i = 0; i < 7; i++) canvas.drawText(week[i], cw * i + cw / 2, title * 0.75f, paint);
        LocalDate day = firstCell();
        for (int r = 0; r < rows(); r++) {
            for (int c = 0; c < 7; c++, day = day.plusDays(1)) {
                DPInfo info = DPCManager.getInstance().obtainDPInfo(day);
                float cx = cw * c + cw / 2, top = title + ch * r;
                // Days outside the selected month are greyed only in MONTH state.
                boolean other = state == State.MONTH && day.getMonthOfYear() != selected.getMonthOfYear();
                if (showSelect && day.equals(selected)) {
                    paint.setColor(Color.parseColor("#3399ff"));
                    canvas.drawCircle(cx, top + ch / 2, Math.min(cw, ch) * 0.45f, paint);
                }
                boolean onSelect = showSelect && day.equals(selected);
                // The colour priority is: selected white, today blue, other month light grey,
                // weekend orange, otherwise dark grey.
                paint.setColor(onSelect ? Color.WHITE : info.isToday ? Color.parseColor("#3399ff")
                        : other ? Color.LTGRAY : info.isWeekend ? Color.parseColor("#ff6600") : Color.DKGRAY);
                paint.setTextSize(ch * 0.32f);
                canvas.drawText(info.gregorianValue, cx, top + ch * 0.45f, paint);
                paint.setTextSize(ch * 0.2f);
                // A festival name turns red unless the day is selected. A plain lunar day keeps
                // the date's colour.
                if (!onSelect && info.isFestival) paint.setColor(Color.parseColor("#ff4d4d"));
                canvas.drawText(info.lunarValue, cx, top + ch * 0.72f, paint);
                if (info.isSelectEvent) {
                    paint.setColor(onSelect ? Color.WHITE : Color.parseColor("#3399ff"));
                    // The event dot turns white on the selected day so it shows against the blue
                    // circle.
                    canvas.drawCircle(cx, top + ch * 0.86f, ch * 0.04f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Consuming the down is what makes the matching up arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Example: at width 700 the swipe threshold is 140 px. When openTouch is off, a
                // long swipe falls through to the tap branch and selects the cell under its end
                // point.
                if (openTouch && Math.abs(dx) > getWidth() / 5f) {
                    int step = dx < 0 ? 1 : -1;
                    // Swiping left moves forward and swiping right moves back. A month swipe
                    // selects the first day of the new month, while a week swipe keeps the
                    // weekday. Swipes do not call onDatePicked.
                    selected = state == State.WEEK ? selected.plusWeeks(step) : selected.plusMonths(step).withDayOfMonth(1);
                    invalidate();
                    notifyChange();
                } else if (event.getY() > cellHeight() / 2) {
                    int row = (int) ((event.getY() - cellHeight() / 2) / cellHeight());
                    int col = (int) (event.getX() / (getWidth() / 7f));
                    // Example: width 700 makes the cell 100 px wide and 80 px high with a 40 px
                    // title row, so a tap at (250, 170) gives row 1 and column 2, the cell 9 days
                    // after the first. The min calls clamp touches past the last row or column.
                    selected = firstCell().plusDays(Math.min(row, rows() - 1) * 7 + Math.min(col, 6));
                    invalidate();
                    // onDatePicked and the change callback run right away, one after the other,
                    // unlike the posted callback from setState and selectTody.
                    if (onDatePickedListener != null) onDatePickedListener.onDatePicked(selected.toString());
                    notifyChange();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 翻页、改状态或 selectTody 后的日期和状态 */
    public interface OnChangeDateListener {
        void onLocalDate(LocalDate localDate, State state);
    }

    /** 点选的日期（yyyy-MM-dd） */
    public interface OnTouchDatePickedListener {
        void onDatePicked(String date);
    }
}
