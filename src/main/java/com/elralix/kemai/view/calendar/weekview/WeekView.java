/*
 * Draws a calendar grid of one or more day columns by 24 hour rows, with timed events laid out as
 * side-by-side boxes, a collapsible strip of all-day events on top, shading for elapsed time, a
 * current-time marker and a tap-to-add box. Callers set the visible range with setFirstDay, then
 * pass data through setEvent and setAllDayEvent, which only group and pack the events. Pixel
 * rectangles are built later inside the draw methods, because column width is only known once
 * onDraw has run. A gesture detector moves mCurrentOrigin vertically, while OverScroller and
 * Scroller advance flings and column snapping in computeScroll. Taps hit-test the cached
 * rectangles and call the click listeners.
 */
package com.elralix.kemai.view.calendar.weekview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TimeUtils;

import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Drawing and touch handling share the scroll offset, the cached rectangle lists and the add box.
 * Both also read mColumeWidth, which is recomputed at the start of every onDraw, so rectangles are
 * built during drawing rather than when data arrives.
 */
public class WeekView extends View {

    /**
     * Axis a touch gesture is locked to. onScroll picks it on the first scroll event of a gesture,
     * and onTouchEvent resets the scroll axis to NONE on finger-up.
     */
    private enum Direction {
        NONE, HORIZONTAL, VERTICAL
    }

    private Context mContext;

    //每一列的列数
    private int mColumnNumber = 1;

    //每一列的宽度
    private float mColumeWidth;

    /**
     * Paint for the hour labels. mHourTextWidth, measured with it in init, is also the width of
     * the left gutter, and every column x position is offset by that width.
     */
    private Paint mHourTextPaint;
    //小时格式的宽度
    private float mHourTextWidth;
    //小时格式的字体大小
    private float mHourTextSize = 12;
    //小时格式文字的颜色
    private int mHourTextColor;
    //小时格式文字的背景颜色
    private int mHourTextBgColor;
    //分割线的画笔、宽度、颜色 ，以及背景的颜色
    private Paint mLinePaint;
    /**
     * Gap in pixels left for each grid line. Positions add one gap per line passed, so column i
     * starts at mHourTextWidth + i * (mColumeWidth + mLineSize) and hour h lies h * (mRowHeight +
     * mLineSize) below the all-day strip.
     */
    private float mLineSize = 2;
    private int mLineColor;
    private int mBgColor;

    /**
     * Shade for elapsed time. It is painted over past columns and today's elapsed hours, and it
     * becomes the whole background once the displayed range lies entirely in the past.
     */
    private int mPastTimeColor;
    private int mPastTimeLineColor;
    private Paint mPastTimePaint;
    private Paint mPastTimeNowPaint;
    private int mPastTimeNowTextColor;
    private float mPastTimeNowTextSize;
    //添加日程的字体颜色、背景颜色、字体大小
    private float mAddTextSize;
    private int mAddTextColor;
    private int mAddBgColor;

    private Paint mAddTextPaint;
    private int mAddTextWidth;

    /**
     * Highlighted cell offered for adding an event, or null when hidden. A tap on an empty cell
     * creates it, and scrolling or setFirstDay clears it, as do several tap branches.
     */
    private AddRectF rectAdd;

    //一整行的行高
    private float mRowHeight;

    //AM、PM文字画笔
    private Paint mHourTextAmPaint;

    //全天事件右侧数字
    private int[] mAllDayEventCounts;
    private float mAllDayEventCountTextSize;
    private int mAllDayEventCountTextColor;
    private TextPaint mAllDayEventCountPaint;
    //全天事件文字大小、颜色，以及所处日期之前的背景色，日期之后的背景色
    private float mAllDayEventTextSize = 12;
    private int mAllDayEventTextColor;
    private Paint mAllDayEventTextPaint;
    private int mAllDayEventBgTextColor;
    private Paint mAllDayEventBgTextPaint;
    //全天事件的高度
    private float mAllDayEventHeight;


    /**
     * Absolute value of mCurrentOrigin.y, updated by scrolling, flings and the goTo methods. The
     * add-box placement subtracts it to turn a row's content position into a screen position.
     */
    private float mDistanceYAll = 0.0f;

    //事件内容文字大小、颜色，事件背景色
    private float mEventTextSize;
    private int mEventTextColor;
    private int mEventBgColor;
    private TextPaint mEventTextPaint;
    private Paint mEventBgPaint;
    //事件边框颜色
    private int mEventBgLineColor;

    //全天事件的列表
    private List<List<WeekViewEvent>> mAllDayEvents = new ArrayList<>();
    /**
     * Screen rectangles of all-day events, one per event across every packed row, built in
     * drawAllDayEvent from mAllDayEvents. mAllDayEvents holds rows of non-overlapping events.
     * mAllDayEventShowRows of those rows are visible, and mAllDayEventShowHeight (rows times
     * mAllDayEventHeight) is the strip height that pushes the hour grid down.
     */
    private List<EventRect> mRectFAllDayEventList = new ArrayList<>();
    //全天事件箭头RectF
    private RectF mAllDayEventArrowRect;
    //全天事件铃铛RectF
    private RectF mAllDayEventBellRect;
    //全天事件显示的行数
    private int mAllDayEventShowRows;
    //时间一天内显示的最大行数高度
    private float mAllDayEventShowHeight;
    //铃铛和箭头的Bitmap
    private Bitmap bell = BitmapFactory.decodeResource(getResources(), R.mipmap.bell_weekview);
    /**
     * The arrow bitmaps are decoded once per view. The arrow rectangle is sized from arrowUp and
     * is used for both arrows.
     */
    Bitmap arrowDown = BitmapFactory.decodeResource(getResources(), R.mipmap.arrow_down);
    Bitmap arrowUp = BitmapFactory.decodeResource(getResources(), R.mipmap.arrow_up);
    //时间的Rect保存
    private List<List<List<WeekViewEvent>>> mEvents = new ArrayList<>();
    /**
     * Drawable boxes for timed events, rebuilt from mEvents. mEvents nests clusters of overlapping
     * events, then columns inside each cluster, then the events in each column. An empty box list
     * while mEvents has data makes drawEvents rebuild it.
     */
    private List<EventRect> mEventRects = new ArrayList<>();

    /**
     * Last instant shown: 23:59:59 on the final column's day. Timed events ending later are
     * clamped to it, and all-day events ending after it get end index 7.
     */
    private Calendar mEndDay;
    /**
     * Midnight of the first column. It is assigned only in setFirstDay, so that call must come
     * before the first draw and before events are set, because drawing, clamping and tap mapping
     * all read it.
     */
    private Calendar mFirstDay;

    /**
     * Scroll offset of the content. y is 0 at the top and negative when scrolled down, kept
     * between 0 and -(24 * (mRowHeight + mLineSize) + strip height - view height). x is changed
     * only by the two scrollers.
     */
    private PointF mCurrentOrigin = new PointF(0f, 0f);

    private Direction mCurrentScrollDirection = Direction.NONE;
    private Direction mCurrentFlingDirection = Direction.NONE;

    /**
     * Short scroll that settles x exactly on a column boundary after a drag or a fling.
     */
    private Scroller mStickyScroller;
    /**
     * Fling scroller whose current position computeScroll copies into mCurrentOrigin.
     */
    private OverScroller mScroller;

    private GestureDetectorCompat mGestureDetector;

    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private EventAddClickListener eventAddClickListener;

    private ScaleAnimationListener scaleAnimationListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every styled attribute with the field's current value as the fallback, so unset
     * attributes keep the initializers, such as 12 for the hour text size or 0 for colors. init
     * must run after this, because it copies these values into the paints.
     */
    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WeekView, 0, 0);
        try {
            mLineSize          = a.getDimension(R.styleable.WeekView_wv02_lineSize, mLineSize);
            mLineColor         = a.getColor(R.styleable.WeekView_wv03_lineColor, mLineColor);
            mColumnNumber      = a.getInteger(R.styleable.WeekView_wv00_columnNumber, mColumnNumber);
            mRowHeight         = a.getDimension(R.styleable.WeekView_wv01_rowHeight, mRowHeight);
            mBgColor      = a.getColor(R.styleable.WeekView_wv04_bgColor,
                                                mBgColor);
            mHourTextSize      = a.getDimension(R.styleable.WeekView_wv05_hourTextSize,
                                                      mHourTextSize);
            mHourTextColor     = a.getColor(R.styleable.WeekView_wv06_hourTextColor, mHourTextColor);
            mHourTextBgColor   = a.getColor(R.styleable.WeekView_wv07_hourTextBgColor,
                                                   mHourTextBgColor);

            mPastTimeColor     = a.getColor(R.styleable.WeekView_wv08_pastTimeColor,  mPastTimeColor);
            mPastTimeLineColor = a.getColor(R.styleable.WeekView_wv09_pastTimeLineColor,  mPastTimeLineColor);
            mPastTimeNowTextColor     = a.getColor(R.styleable.WeekView_wv10_pastTimeNowTextColor,
                                                        mPastTimeNowTextColor);
            mPastTimeNowTextSize      = a.getDimension(
                    R.styleable.WeekView_wv11_pastTimeNowTextSize, mPastTimeNowTextSize);

            mAddTextSize     = a.getDimension(R.styleable.WeekView_wv14_addTextSize,  mAddTextSize);
            mAddTextColor    = a.getColor(R.styleable.WeekView_wv12_addTextColor,  mAddTextColor);
            mAddBgColor = a.getColor(R.styleable.WeekView_wv13_addBgColor,
                                                mAddBgColor);
            mAllDayEventCountTextSize = a.getDimension(
                    R.styleable.WeekView_wv15_allDayEventCountTextSize, mAllDayEventCountTextSize);
            mAllDayEventCountTextColor = a.getColor(R.styleable.WeekView_wv16_allDayEventCountTextColor, mAllDayEventCountTextColor);
            mAllDayEventTextSize      = a.getDimension(R.styleable.WeekView_wv17_allDayEventTextSize,
                                                           mAllDayEventTextSize);
            mAllDayEventTextColor     = a.getColor(R.styleable.WeekView_wv18_allDayEventTextColor, mAllDayEventTextColor);
            mAllDayEventBgTextColor   = a.getColor(R.styleable.WeekView_wv19_allDayEventBgTextColor, mAllDayEventBgTextColor);
            mAllDayEventHeight        = a.getDimension(R.styleable.WeekView_wv20_allDayEventHeight, mAllDayEventHeight);

            mEventTextSize      = a.getDimension(R.styleable.WeekView_wv21_eventTextSize, mEventTextSize);
            mEventTextColor     = a.getColor(R.styleable.WeekView_wv22_eventTextColor,  mEventTextColor);
            mEventBgColor   = a.getColor(R.styleable.WeekView_wv23_eventBgColor,
                                                     mEventBgColor);
            mEventBgLineColor   = a.getColor(R.styleable.WeekView_wv24_eventBgLineColor,
                                             mEventBgLineColor);
        } finally {
            // Returns the TypedArray even when an attribute lookup throws.
            a.recycle();
        }

        init();
    }

    /**
     * Works out the current week's Monday, but derives only mEndDay from it (that Monday plus
     * mColumnNumber - 1 days, at 23:59:59); mFirstDay stays unset. It then creates the gesture
     * detector, both scrollers and every paint from the attribute values read in the constructor.
     */
    private void init() {
        // Get the date today.
        Calendar firstDay = Calendar.getInstance();
        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2. A Wednesday (4) therefore moves back 4 -
        // 2 = 2 days, and a Sunday moves back 6, landing on Monday in both cases.
        int dayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            dayOfWeek = -6;
        } else {
            dayOfWeek = -(dayOfWeek - Calendar.MONDAY);
        }
        firstDay.add(Calendar.DAY_OF_WEEK, dayOfWeek);

        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        mEndDay = (Calendar) firstDay.clone();
        mEndDay.add(Calendar.DAY_OF_WEEK, mColumnNumber - 1);
        mEndDay.set(Calendar.HOUR_OF_DAY, 23);
        mEndDay.set(Calendar.MINUTE, 59);
        mEndDay.set(Calendar.SECOND, 59);

        // Scrolling initialization.
        mGestureDetector = new GestureDetectorCompat(mContext, mGestureListener);
        mScroller = new OverScroller(mContext);
        mStickyScroller = new Scroller(mContext);

        //绘画时间的画笔设定
        mHourTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHourTextPaint.setTextSize(mHourTextSize);
        mHourTextPaint.setColor(mHourTextColor);
        mHourTextPaint.setTextAlign(Paint.Align.CENTER);
        // A three-digit sample label is wider than any real label from 0 to 23, so a gutter sized
        // by it fits every hour.
        mHourTextWidth = mHourTextPaint.measureText("000时");

        //绘画小时下的AM、PM文字画笔设定
        mHourTextAmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHourTextAmPaint.setTextAlign(Paint.Align.CENTER);
        mHourTextAmPaint.setTextSize(mHourTextSize);
        mHourTextAmPaint.setColor(mHourTextColor);

        //取得记录分割线宽度的画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setTextSize(mLineSize);
        mLinePaint.setColor(mLineColor);
        mLineSize = mLinePaint.getTextSize();

        //绘制已经过了的时间的颜色
        mPastTimePaint = new Paint();
        mPastTimePaint.setColor(mPastTimeColor);

        //绘制现在的时间Text的画笔设写
        mPastTimeNowPaint = new Paint();
        mPastTimeNowPaint.setAntiAlias(true);
        mPastTimeNowPaint.setColor(mPastTimeNowTextColor);
        mPastTimeNowPaint.setTextSize(mPastTimeNowTextSize);

        //添加日程的画笔设定
        mAddTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAddTextPaint.setColor(mAddTextColor);
        mAddTextPaint.setTextSize(mAddTextSize);
        mAddTextPaint.setTextAlign(Paint.Align.CENTER);
        Rect rectAddText = new Rect();
        mAddTextPaint.getTextBounds("+", 0, 1, rectAddText);
        mAddTextWidth = rectAddText.width();

        //事件内容绘画用画笔
        mEventTextPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mEventTextPaint.setColor(mEventTextColor);
        mEventTextPaint.setTextSize(mEventTextSize);

        //绘画事件背景用画笔
        mEventBgPaint = new Paint();

        //全天事件文字绘制用画笔和背景色绘制用画笔
        mAllDayEventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAllDayEventTextPaint.setTextSize(mAllDayEventTextSize);
        mAllDayEventTextPaint.setColor(mAllDayEventTextColor);
        mAllDayEventBgTextPaint = new Paint();
        mAllDayEventBgTextPaint.setColor(mAllDayEventBgTextColor);

        //绘画全天事件个数以及箭头的画笔
        mAllDayEventCountPaint = new TextPaint();
        mAllDayEventCountPaint.setAntiAlias(true);
        mAllDayEventCountPaint.setTextAlign(Paint.Align.CENTER);
        mAllDayEventCountPaint.setTextSize(mAllDayEventCountTextSize);
        mAllDayEventCountPaint.setColor(mAllDayEventCountTextColor);

        // The update listener implements a ValueAnimator interface from API 11. play attaches it
        // to every step of the add-box animation.
        if (Build.VERSION.SDK_INT >= 11) {
            scaleAnimationListener = new ScaleAnimationListener();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On finger-up after a horizontal drag, x is snapped to the nearest column multiple. With
        // column width 100 and x at -230, round(-2.3) is -2, nearestOrigin is -230 + 200 = -30,
        // and the sticky scroller moves x by +30 to -200.
        if (event.getAction() == MotionEvent.ACTION_UP && mCurrentScrollDirection == Direction.HORIZONTAL) {
            float leftDays = Math.round(mCurrentOrigin.x / mColumeWidth);
            int nearestOrigin = (int) (mCurrentOrigin.x - leftDays * mColumeWidth);
            mStickyScroller.startScroll((int) mCurrentOrigin.x, 0, -nearestOrigin, 0);
            ViewCompat.postInvalidateOnAnimation(WeekView.this);
        }

        // The axis is cleared only after the snap check above, because that check needs the value
        // from the finished gesture.
        if (event.getAction() == MotionEvent.ACTION_UP)
            mCurrentScrollDirection = Direction.NONE;
        // Every event, including the finger-up just handled, is still passed to the gesture
        // detector.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Applies fling offsets and snaps horizontal scrolling to the nearest column.
     */
    @Override
    public void computeScroll() {

        super.computeScroll();


        if (mScroller != null) {
            if (mScroller.computeScrollOffset()) {
                // A fling that has moved and has less than one column width left is cut short.
                // leftDays is the current column rounded, then moved one further in the direction
                // of travel (finalX below currX means x is decreasing). The sticky scroller then
                // takes over so x lands exactly on that boundary.
                if (Math.abs(mScroller.getFinalX() - mScroller.getCurrX()) < mColumeWidth
                        && Math.abs(mScroller.getFinalX() - mScroller.getStartX()) != 0) {
                    mScroller.forceFinished(true);
                    float leftDays = Math.round(mCurrentOrigin.x / mColumeWidth);
                    if (mScroller.getFinalX() < mScroller.getCurrX())
                        leftDays--;
                    else
                        leftDays++;
                    int nearestOrigin = (int) (mCurrentOrigin.x - leftDays * mColumeWidth);
                    mStickyScroller.startScroll((int) mCurrentOrigin.x, 0, -nearestOrigin, 0);
                    ViewCompat.postInvalidateOnAnimation(WeekView.this);
                } else {
                    // Otherwise the fling position goes into the axis the fling was started for.
                    // Vertical flings also refresh mDistanceYAll so the add box stays aligned.
                    if (mCurrentFlingDirection == Direction.VERTICAL) {
                        mCurrentOrigin.y = mScroller.getCurrY();

                        //distanceY需要大于0
                        mDistanceYAll = Math.abs(mScroller.getCurrY());
                    } else {
                        mCurrentOrigin.x = mScroller.getCurrX();
                    }
                    ViewCompat.postInvalidateOnAnimation(WeekView.this);
                }
            }
        }

        // The sticky scroller is advanced in the same pass as the fling, so a snap started above
        // is applied on this frame's computation.
        if (mStickyScroller != null) {
            if (mStickyScroller.computeScrollOffset()) {
                mCurrentOrigin.x = mStickyScroller.getCurrX();
                ViewCompat.postInvalidateOnAnimation(WeekView.this);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted in order: past-time shading first so lines and events cover it, the
        // now-marker after events so it stays visible, and the all-day strip last so it hides hour
        // rows scrolled underneath it.
        super.onDraw(canvas);

        // 每一列的宽度
        if (mColumnNumber > 1) {
            // Several columns reserve two gutter widths and one gap per border. With width 1080,
            // gutter 90, gap 2 and 7 columns this gives (1080 - 180 - 16) / 7 ≈ 126.3. A single
            // column gets 1080 - 90 - 2 = 988.
            mColumeWidth = (getWidth() - mHourTextWidth * 2 - (mColumnNumber + 1) * mLineSize) / (float) mColumnNumber;
        } else {
            mColumeWidth = getWidth() - mHourTextWidth - mLineSize;
        }

        // Jumping to the current hour needs the view height and the row sizes, so it waits for the
        // first draw and runs once.
        if (isFirst) {
            isFirst = false;
            goToCurrentHour();
        }

        //绘画过去时间
        drawPastTime(canvas);
        //绘画时间
        drawHour(canvas);
        //绘画线
        drawLineNew(canvas);
        //绘画事件
        drawEvents(canvas);
        //绘制过去时间的线
        drawPastTimeLine(canvas);
        //绘画添加事件
        drawAdd(canvas);
        //绘画全天事件
        drawAllDayEvent(canvas);
    }

    /**
     * 绘画小时
     *
     * @param canvas
     */
    private void drawHour(Canvas canvas) {
        // Each label sits on its hour's grid line and scrolls with the content. Hour 0 is pushed
        // down a full text size so it is not cut at the top. Later hours drop only a third of the
        // text size, so the text straddles the line. x = 0.4 * mHourTextWidth, with centered text,
        // keeps every label inside the gutter.
        for (int i = 0; i < 24; i++) {
            float top;
            if (i == 0) {
                top = i * mRowHeight + (i + 1) * mLineSize + mCurrentOrigin.y + mAllDayEventShowHeight;

                canvas.drawText(i + "时", (float) (mHourTextWidth * 0.8) / 2, top + mHourTextSize, mHourTextPaint);
            } else {
                top = i * mRowHeight + (i + 1) * mLineSize + mCurrentOrigin.y + mAllDayEventShowHeight;

                canvas.drawText(i + "时", (float) (mHourTextWidth * 0.8) / 2, top + mHourTextSize / 3, mHourTextPaint);
            }
        }
    }

    /**
     * 旧方法绘制的线
     *
     * @param canvas
     */
    @Deprecated
    private void drawLine(Canvas canvas) {
        float[] lineH = new float[(mColumnNumber + 1) * 24 * 4];
        float[] lineV = new float[mColumnNumber * 24 * 4];

        //每个x的位置
        float top;
        int separateIndex = 0;
        for (int i = 0; i < 24; i++) {
            top = i * mRowHeight + (i + 1) * mLineSize + mCurrentOrigin.y + mAllDayEventShowHeight;
            for (int j = 0; j < mColumnNumber + 1; j++) {
                int index = (mColumnNumber + 1) * i + j;
                if (index % 4 == 0) {
                    separateIndex = index;
                }
                float left = mHourTextWidth + (j - 1) * mColumeWidth + j * mLineSize;

                if (j == 0) {
                    //时间的横线
                    lineH[separateIndex] = 0;
                    lineH[separateIndex + 1] = top;
                    lineH[separateIndex + 2] = mHourTextWidth + mLineSize;
                    lineH[separateIndex + 3] = top;

                    //时间的竖线
                    lineV[separateIndex] = mHourTextWidth;
                    lineV[separateIndex + 1] = top;
                    lineV[separateIndex + 2] = mHourTextWidth;
                    lineV[separateIndex + 3] = mRowHeight + top + mLineSize;
                } else {
                    //横线
                    lineH[separateIndex] = left;
                    lineH[separateIndex + 1] = top;
                    lineH[separateIndex + 2] = mColumeWidth + left + mLineSize;
                    lineH[separateIndex + 3] = top;

                    //竖线
                    if (j < mColumnNumber) {
                        lineV[separateIndex] = mColumeWidth + left;
                        lineV[separateIndex + 1] = top;
                        lineV[separateIndex + 2] = mColumeWidth + left;
                        lineV[separateIndex + 3] = mRowHeight + top + mLineSize;

                    }
                }
                canvas.drawLine(lineH[separateIndex], lineH[separateIndex + 1],
                                lineH[separateIndex + 2], lineH[separateIndex + 3], mLinePaint);
                canvas.drawLine(lineV[separateIndex], lineV[separateIndex + 1],
                                lineV[separateIndex + 2], lineV[separateIndex + 3], mLinePaint);
            }
        }
    }

    /**
     * 绘制新的线
     *
     * @param canvas
     */
    private void drawLineNew(Canvas canvas) {
        //绘制竖线
        for (int i = 0; i < mColumnNumber + 1; i++) {
            // Column borders are mColumnNumber + 1 lines starting at the bottom of the all-day
            // strip. They span the full view height, so the vertical scroll offset does not affect
            // them.
            float i_X = mHourTextWidth + i * mLineSize + i * mColumeWidth;
            float i_Y = mAllDayEventShowHeight;
            canvas.drawLine(i_X, i_Y, i_X, i_Y + getHeight(), mLinePaint);
        }

        //绘制横线
        for (int i = 0; i < 24; i++) {
            float i_X = 0;
            if (i > 0) {

                // Hour lines after the first start three quarters of the way across the gutter
                // plus 3 pixels, which leaves most of the label area clear.
                i_X = mHourTextWidth - mHourTextWidth / 4 + 3;
            }

            float i_Y = mAllDayEventShowHeight + i * mLineSize + i * mRowHeight + mCurrentOrigin.y;
            // The hour-0 line is pinned at y = 0 instead of scrolling. It is drawn only when the
            // all-day strip has no height.
            if (i == 0) {
                if (mAllDayEventShowHeight == 0) {
                    canvas.drawLine(i_X, 0, i_X + getWidth(), 0, mLinePaint);
                }
            } else {
                canvas.drawLine(i_X, i_Y, i_X + getWidth(), i_Y, mLinePaint);
            }
        }
    }

    /**
     * 绘画已经经过了的时间，以及当前分钟数所处的位置
     */
    private void drawPastTime(Canvas canvas) {
        //获取现在时间
        Calendar today = Calendar.getInstance();
        // The background is reset on every frame. In the in-range branch it stays mBgColor, and
        // the past parts are painted over it.
        setBackgroundColor(mBgColor);
        // Three cases. If now lies inside the range, past columns and today's elapsed time are
        // shaded. A range that starts in the future keeps mBgColor. Any other range is entirely
        // past and becomes mPastTimeColor.
        if (today.after(mFirstDay) && today.before(mEndDay)) {
            //现在的位置属于第几列
            int dayNumber = 0;
            Calendar nextDay = (Calendar) mFirstDay.clone();
            nextDay.add(Calendar.DATE, 1);
            // Counts whole days between the first column and now. With the first day Monday 00:00
            // and now Wednesday 10:00, Tuesday and Wednesday midnight are both not after now, so
            // dayNumber is 2 and Wednesday is the third column.
            while (!today.before(nextDay)) {
                dayNumber++;
                nextDay.add(Calendar.DATE, 1);
            }
            //现在的位置属于第几小时
            int hourNumber = today.get(Calendar.HOUR_OF_DAY);
            //现在的位置属于第几分钟
            int minuteNumber = today.get(Calendar.MINUTE);

            //如果是第几列大于0，那么之前的列皆是灰色。(只说以前的天数)
            if (dayNumber > 0) {
                float left = mHourTextWidth;
                float top = mAllDayEventShowHeight;
                // Past columns are shaded from the gutter to the left edge of today's column, over
                // the full height and unaffected by scrolling.
                float right = mHourTextWidth + dayNumber * (mColumeWidth + mLineSize);
                float bottom = getHeight();
                canvas.drawRect(left, top, right, bottom, mPastTimePaint);
            }

            //记录当天当前时间之前的时间
            {
                //当今天
                float leftToday = mHourTextWidth + dayNumber * mColumeWidth + dayNumber * mLineSize;
                float rightToday = mColumeWidth + leftToday + mLineSize;
                //当今天的当前小时之前的位置所处于的Y坐标位置
                float topTodayHour = mCurrentOrigin.y + mAllDayEventShowHeight;
                // Today's elapsed whole hours are shaded from the top of the scrolled grid down to
                // the current hour's line.
                float bottomTodayHour = hourNumber * (mRowHeight + mLineSize) + mCurrentOrigin.y + mAllDayEventShowHeight;
                canvas.drawRect(leftToday, topTodayHour, rightToday, bottomTodayHour, mPastTimePaint);

                //当今天的当前分钟所处于的Y坐标位置
                float topTodayMinute = bottomTodayHour;
                // Minutes add a proportional part of a row. With mRowHeight 120 and 30 minutes,
                // that is 120 / 60 * 30 = 60 pixels.
                float bottomTodayMinute = topTodayMinute + mRowHeight / 60F * minuteNumber;
                canvas.drawRect(leftToday, topTodayMinute, rightToday, bottomTodayMinute, mPastTimePaint);
                // A 2-pixel bar at the current minute, inset 5 pixels from the column's left edge.
                // drawPastTimeLine paints it after the events. The bar is set only in this branch
                // and cleared by setFirstDay.
                mPastTimeLineRect = new RectF(leftToday + 5, bottomTodayMinute - 2, rightToday, bottomTodayMinute);
            }
        } else if (mFirstDay.after(today)) {
            setBackgroundColor(mBgColor);
        }
        else {
            setBackgroundColor(mPastTimeColor);
        }

    }

    private RectF mPastTimeLineRect;

    private void drawPastTimeLine(Canvas canvas) {
        if (mPastTimeLineRect != null) {
            // One paint is switched between the line color and the text color, so the order of the
            // setColor calls decides what each draw uses.
            mPastTimeNowPaint.setColor(mPastTimeLineColor);
            canvas.drawRect(mPastTimeLineRect, mPastTimeNowPaint);

            mPastTimeNowPaint.setColor(mPastTimeNowTextColor);
            // The badge bitmap is decoded from resources on every draw that shows the bar.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.weekview_now_time_bg);

            // The badge is as wide as a sample clock string and is centered on the bar, reaching
            // half the time text size plus one pixel above and below it.
            float width = mPastTimeNowPaint.measureText("00:00");
            RectF rectF = new RectF(mPastTimeLineRect.left - 5, mPastTimeLineRect.top - mPastTimeNowTextSize / 2 - 1,
                    mPastTimeLineRect.left + width + 2, mPastTimeLineRect.bottom + mPastTimeNowTextSize / 2 + 1);

            canvas.drawBitmap(bitmap, null, rectF, mPastTimeNowPaint);

            Calendar calendar = Calendar.getInstance();
            String time = TimeUtils.getDataHour(calendar.getTimeInMillis());

            Paint.FontMetricsInt fontMetrics = mPastTimeNowPaint.getFontMetricsInt();

            // 文字垂直居中的基线
            float distance = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2 -1;
            canvas.drawText(time, rectF.left, distance, mPastTimeNowPaint);


        }
    }

    /**
     * 绘画添加事件
     *
     * @param canvas
     */
    private void drawAdd(Canvas canvas) {
        if (rectAdd != null) {
            // The fill and the plus sign share one paint, so the background color is set first and
            // the text color is restored before the glyph. The plus is centered horizontally by
            // the paint's alignment and vertically by the same metrics formula used for the time
            // badge.
            mAddTextPaint.setColor(mAddBgColor);
            canvas.drawRect(rectAdd, mAddTextPaint);
            mAddTextPaint.setColor(mAddTextColor);

            Paint.FontMetricsInt fontMetrics = mAddTextPaint.getFontMetricsInt();
            float mistanceAdd = (rectAdd.bottom + rectAdd.top - fontMetrics.bottom - fontMetrics.top) / 2 -1;
            canvas.drawText("+", rectAdd.centerX(), mistanceAdd, mAddTextPaint);
        }
    }

    private void drawAllDayEvent(Canvas canvas) {
        // Rectangles are built lazily. When none exist but packed rows do, they are created here
        // and another frame is requested to draw them.
        if (mRectFAllDayEventList != null && mRectFAllDayEventList.size() > 0) {
            //获取现在时间
            Calendar today = Calendar.getInstance();
            //当前年份与首日年份之差
            int earalyOrAfter = today.get(Calendar.YEAR) - mFirstDay.get(Calendar.YEAR);
            //绘画当前全天事件显示的矩形区域
            if (earalyOrAfter == 0 || !today.before(mFirstDay) && !today.after(mEndDay)) {
                canvas.drawRect(0, 0, getWidth(), mAllDayEventShowHeight, mAllDayEventTextPaint);
                //现在的位置属于第几列
                int dayNumber = today.get(Calendar.DAY_OF_YEAR) - mFirstDay.get(Calendar.DAY_OF_YEAR) + 1;
                // A week that spans the new year, today in January: the first day's year is added.
                if (earalyOrAfter != 0) dayNumber += mFirstDay.getActualMaximum(Calendar.DAY_OF_YEAR);
                float left = mHourTextWidth;
                float right = mHourTextWidth + dayNumber * (mColumeWidth + mLineSize);
                canvas.drawRect(left, 0, right, mAllDayEventShowHeight, mPastTimePaint);
            } else if (earalyOrAfter < 0) {
                canvas.drawRect(0, 0, getWidth(), mAllDayEventShowHeight, mAllDayEventTextPaint);
            } else {
                canvas.drawRect(0, 0, getWidth(), mAllDayEventShowHeight, mPastTimePaint);
            }

            //绘画全天事件所占用的区域分割线
            canvas.drawLine(0, mLineSize, getWidth(), mLineSize, mLinePaint);
            // Bottom border of the visible rows. With one row shown it lies at mAllDayEventHeight
            // + mLineSize.
            canvas.drawLine(0, mAllDayEventShowRows * mAllDayEventHeight + mLineSize, getWidth(), mAllDayEventShowRows * mAllDayEventHeight + mLineSize, mLinePaint);
            for (int i = 0; i < mColumnNumber + 1; i++) {
                float i_X = mHourTextWidth + i * (mColumeWidth + mLineSize);
                float i_Y = mLineSize;
                canvas.drawLine(i_X, i_Y, i_X, i_Y + mAllDayEventShowRows * mAllDayEventHeight, mLinePaint);
            }

            //如果展开的行数大于全天事件总数，那么可直接绘制全部的
            if (mAllDayEventShowRows >= mAllDayEvents.size()) {
                for (int i = 0; i < mRectFAllDayEventList.size(); i++) {
                    WeekViewEvent event = mRectFAllDayEventList.get(i).event;
                    RectF rectFKuang = mRectFAllDayEventList.get(i).rectF;
                    // Each box is drawn in three layers. An outer frame takes the side-line color,
                    // an inner area is inset two line widths on the left, and a head stripe fills
                    // that inset. A color value of 0 means the event has none, and
                    // mEventBgLineColor is used instead.
                    RectF rectF = new RectF(rectFKuang.left + mLineSize * 2, rectFKuang.top + mLineSize, rectFKuang.right - mLineSize, rectFKuang.bottom - mLineSize);
                    RectF rectFHeadLine = new RectF(rectFKuang.left, rectFKuang.top + 1, rectFKuang.left + mLineSize * 2, rectFKuang.bottom - 1);
                    //矩形区域背景色
                    mAllDayEventBgTextPaint.setColor(event.getSideLineColor() == 0 ? mEventBgLineColor : event.getSideLineColor());
                    canvas.drawRect(rectFKuang, mAllDayEventBgTextPaint);
                    mAllDayEventBgTextPaint.setColor(event.getColor() == 0 ? mEventBgLineColor : event.getColor());
                    canvas.drawRect(rectF, mAllDayEventBgTextPaint);

                    //头部颜色标记
                    mAllDayEventBgTextPaint.setColor(event.getmHeadLineColor() == 0 ? mEventBgLineColor : event.getmHeadLineColor());
                    canvas.drawRect(rectFHeadLine, mAllDayEventBgTextPaint);
                    //矩形区域绘制文字
                    switch (event.getScheduleType()) {
                        case 1: {
                            String text;
                            if (event.getClientId() > 0) {
                                text = event.getClientName() + ":" + event.getName();
                            } else {
                                text = event.getName();
                            }
                            drawText(text, rectF, canvas, event.getmTextColor());
                            break;
                        }
                        case 2:
                            drawText(event.getClientName(), rectF, canvas, event.getmTextColor());
                            break;
                        case 3:
                        case 4:
                            drawText(event.getName(), rectF, canvas, event.getmTextColor());
                            break;
                    }
                }
            }

            // Collapsed strip: a down arrow in the gutter and, for each column with a nonzero
            // count, a bell with the number beside it.
            if (mAllDayEventShowRows < mAllDayEvents.size()) {
                //显示向下的箭头
                canvas.drawBitmap(arrowDown, null, mAllDayEventArrowRect, mAllDayEventCountPaint);

                if (mAllDayEventCounts != null && mAllDayEventCounts.length > 0) {
                    for (int i = 0; i < mAllDayEventCounts.length; i++) {

                        // 数据大于0才显示
                        if (mAllDayEventCounts[i] > 0) {
                            // The bell sits around the column's center, shifted left by 0.85 of
                            // its width, and is centered vertically in the first row. The count is
                            // drawn centered half a text size to the right of the bell.
                            float left = (float) (mHourTextWidth + i * (mColumeWidth + mLineSize) + mColumeWidth / 2 - bell.getWidth() * 0.85);
                            float top = mAllDayEventHeight / 2 - bell.getHeight() / 2;

                            float right = left + bell.getWidth();
                            float bottom = top + bell.getHeight();

                            mAllDayEventBellRect = new RectF(left, top, right, bottom);

                            canvas.drawBitmap(bell, null, mAllDayEventBellRect, mAllDayEventCountPaint);
                            canvas.drawText(mAllDayEventCounts[i] + "", right + mAllDayEventCountTextSize / 2,
                                            mAllDayEventHeight / 2 + mAllDayEventCountTextSize / 2 - 3, mAllDayEventCountPaint);
                        }
                    }
                }


            }//显示向上的箭头
            else if (mAllDayEventShowRows == mAllDayEvents.size() && mAllDayEventShowRows >= 3) {
                canvas.drawBitmap(arrowUp, null, mAllDayEventArrowRect, mAllDayEventCountPaint);
            }
        } else if (mAllDayEvents.size() > 0) {
            getAllDayEventRect(mAllDayEvents);
            invalidate();
        }
    }

    /**
     * Boxes are stored in content coordinates and shifted by the vertical offset on each frame.
     * The shifted frame is saved back into eventRect.rectF so taps hit what is on screen. If there
     * are no boxes yet but grouped events exist, boxes are built and a redraw is requested.
     */
    private void drawEvents(Canvas canvas) {
        if (mEventRects != null && mEventRects.size() > 0) {
            for (int i = 0; i < mEventRects.size(); i++) {
                EventRect eventRect = mEventRects.get(i);
                RectF rectF;
                RectF rectFKuang;
                RectF rectFHeadLine;
                // The single-column layout puts the colored head stripe down the left edge. The
                // multi-column layout puts it across the top.
                if (mColumnNumber == 1) {
                    rectF = new RectF(eventRect.left + mLineSize * 2, eventRect.top + mCurrentOrigin.y + 1, eventRect.right - 1, eventRect.bottom + mCurrentOrigin.y - 1);
                    rectFKuang = new RectF(eventRect.left, eventRect.top + mCurrentOrigin.y, eventRect.right, eventRect.bottom + mCurrentOrigin.y);
                    rectFHeadLine = new RectF(eventRect.left, eventRect.top + mCurrentOrigin.y + 1, eventRect.left + mLineSize * 2, eventRect.bottom + mCurrentOrigin.y - 1);
                } else {
                    rectF = new RectF(eventRect.left + 1, eventRect.top + mCurrentOrigin.y + mLineSize * 2, eventRect.right - 1, eventRect.bottom + mCurrentOrigin.y - 1);
                    rectFKuang = new RectF(eventRect.left, eventRect.top + mCurrentOrigin.y, eventRect.right, eventRect.bottom + mCurrentOrigin.y);
                    rectFHeadLine = new RectF(eventRect.left + 1, eventRect.top + mCurrentOrigin.y, eventRect.right - 1, eventRect.top + mCurrentOrigin.y + mLineSize * 2);
                }


                // The frame is saved before the visibility test, so boxes scrolled off screen
                // still hold current coordinates for hit-testing.
                eventRect.rectF = rectFKuang;

                if (rectFKuang.bottom < 0 || rectFKuang.top > getHeight()) {
                    continue;
                }

                //矩形区域背景色
                mEventBgPaint.setColor(eventRect.event.getSideLineColor() == 0 ? mEventBgLineColor : eventRect.event.getSideLineColor());
                canvas.drawRect(rectFKuang, mEventBgPaint);
                // The inner fill uses the event color, or mEventBgColor when the event has none
                // (0).
                mEventBgPaint.setColor(eventRect.event.getColor() == 0 ? mEventBgColor : eventRect.event.getColor());
                canvas.drawRect(rectF, mEventBgPaint);

                //头部颜色标记
                mEventBgPaint.setColor(eventRect.event.getmHeadLineColor() == 0 ? mEventBgLineColor : eventRect.event.getmHeadLineColor());
                canvas.drawRect(rectFHeadLine, mEventBgPaint);
                //矩形区域绘制文字
                if (rectFKuang.right - rectFKuang.left > mEventTextSize && rectFKuang.bottom - rectFKuang.top > mEventTextSize) {
                    String text;
                    if (eventRect.event.getClientId() > 0) {
                        text = eventRect.event.getClientName() + ":" + eventRect.event.getName();
                    } else {
                        text = eventRect.event.getName();
                    }
                    drawText(text, rectF, canvas, eventRect.event.getmTextColor());

                }
            }
        } else if (mEvents.size() > 0) {
            getEventRect(mEvents);
            invalidate();
        }

    }

    /**
     * draw a static layout of text message inside the eventRect. Text will get cut off if it's too long.
     *
     * @param text       The text message
     * @param rect       The rectangle on which the text is to be fit in
     * @param canvas     the canvas to draw on
     * @param textColor  the text color
     */
    private void drawText(String text, RectF rect, Canvas canvas, int textColor) {
        mEventTextPaint.setColor(textColor);
        // Lays the text out at the box width with no extra spacing. lineHeight is the layout
        // height divided by the line count, which is the average line height.
        StaticLayout textLayout = new StaticLayout(text, mEventTextPaint, (int) (rect.right - rect.left), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int lineHeight = textLayout.getHeight() / textLayout.getLineCount();
        int availableHeight = (int) (rect.bottom - rect.top - lineHeight);
        // If more than one line fits but the text is taller than the box, it is cut to the lines
        // that fit. With 5 lines in 100 pixels (20 each) and a 70-pixel box, availableHeight is 50
        // and availableLineCount is floor(5 * 50 / 100) = 2, so the text is ellipsized to two box
        // widths of characters.
        if (lineHeight < availableHeight && textLayout.getHeight() > rect.height()) {
            //calculate the available number of line
            int lineCount = textLayout.getLineCount();
            // lineCount * availableHeight / getHeight() is integer division, so the floor acts on
            // an already truncated value.
            int availableLineCount = (int) Math.floor(lineCount * availableHeight / textLayout.getHeight());

            // Ellipsize text to fit into event rect.
            float widthAvailable = (rect.right - rect.left) * availableLineCount;
            textLayout = new StaticLayout(TextUtils.ellipsize(text, mEventTextPaint, widthAvailable, TextUtils.TruncateAt.END), mEventTextPaint, (int) (rect.right - rect.left), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        } else if (lineHeight >= availableHeight) {
            //如果宽度这里不改，根据事件的高度变换，那么行距就失控了
            int width = (int) (rect.right - rect.left);
            textLayout = new StaticLayout(TextUtils.ellipsize(text, mEventTextPaint, width, TextUtils.TruncateAt.END), mEventTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
        }
        // A layout draws at the origin, so the canvas is moved to the box corner and restored
        // afterwards.
        canvas.save();
        canvas.translate(rect.left, rect.top);
        textLayout.draw(canvas);
        canvas.restore();
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////     事件     ///////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 新增事件
     *
     * @param events
     */
    public void setEvent(List<WeekViewEvent> events) {
        // Both caches are cleared so the next drawEvents rebuilds boxes from the new groups.
        // Nothing is redrawn here, so callers follow with notifyViewChange or another
        // invalidation. Sorting reorders the caller's list in place.
        mEventRects.clear();
        mEvents.clear();
        if (events != null && events.size() > 0) {
            sortEvents(events);
        }
    }

    /**
     * 事件排序，按照持续时间由长及短进行排序
     *
     * @param events
     */
    private void sortEvents(List<WeekViewEvent> events) {
        // Bubble sort by duration, longest first, so long events claim clusters and columns before
        // short ones. The swap happens only when the next event is strictly longer, so equal
        // durations keep their input order.
        for (int m = 0; m < events.size() - 1; m++) {
            for (int n = 0; n < events.size() - m - 1; n++) {
                float duration = events.get(n).getEndTime().getTimeInMillis() - events.get(n).getStartTime().getTimeInMillis();
                float nextDuration = events.get(n + 1).getEndTime().getTimeInMillis() - events.get(n + 1).getStartTime().getTimeInMillis();
                if (duration < nextDuration) {
                    //交换
                    WeekViewEvent event = events.get(n);
                    events.set(n, events.get(n + 1));
                    events.set(n + 1, event);
                }
            }
        }

        groupingEvents(events);
    }

    /**
     * 事件时间进行分组，包含及不包含的关系
     *
     * @param events
     */
    private void groupingEvents(List<WeekViewEvent> events) {
        // Clusters overlapping events. Each event joins every existing cluster that holds an event
        // it overlaps, and clusters it joins together are merged into the first. Example: A
        // 9:00-10:00 and B 11:00-12:00 start separate clusters. C 9:30-11:30 overlaps both, so
        // indexs becomes [0, 1], cluster 1 minus C is appended to cluster 0 and removed, giving
        // {A, C, B}.
        List<List<WeekViewEvent>> eventsList = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            WeekViewEvent eventOne = events.get(i);

            boolean isInclude = false;
            List<Integer> indexs = new ArrayList<>();
            for (int m = 0; m < eventsList.size(); m++) {
                List<WeekViewEvent> eventsIndex = eventsList.get(m);
                for (int n = 0; n < eventsIndex.size(); n++) {
                    WeekViewEvent eventTwo = eventsIndex.get(n);
                    if (isEventInclude(eventOne, eventTwo)) {
                        eventsIndex.add(eventOne);
                        isInclude = true;
                        indexs.add(m);
                        break;
                    }
                }
            }

            //一个事件在时间内含有多个组中
            if (indexs.size() > 1) {
                //当发现该事件同时处存于多个组中，那么该多个组应该合并算一组
                for (int j = 1; j < indexs.size(); j++) {
                    List<WeekViewEvent> eventsJ = eventsList.get(indexs.get(j));
                    // eventOne was appended to every matching cluster. Removing it from the others
                    // before merging leaves only one copy.
                    eventsJ.remove(eventOne);
                    eventsList.get(indexs.get(0)).addAll(eventsJ);
                }

                //既然已经组装到一个组里了，那么其它组应该移除
                for (int j = indexs.size() - 1; j >= 1; j--) {
                    List<WeekViewEvent> eventsJ = eventsList.get(indexs.get(j));
                    eventsJ.clear();
                    // Removes the merged cluster by index, from the last, so lower indices stay valid.
                    eventsList.remove((int) indexs.get(j));
                }
            }

            //没有包含就分组
            if (!isInclude) {
                // An event overlapping nothing starts its own cluster.
                List<WeekViewEvent> eventsIndex = new ArrayList<>();
                eventsIndex.add(eventOne);
                eventsList.add(eventsIndex);
            }
        }

        groupingEventsColumn(eventsList);
    }

    /**
     * 事件时间进行分组，不包含含的关系
     *
     * @param events
     */
    private void groupingEventsColumn(List<List<WeekViewEvent>> events) {
        //单独组内事件不包含分组
        for (int i = 0; i < events.size(); i++) {
            // Within one cluster, each event goes into the first column where it overlaps none of
            // the events already there, or starts a new column. For A 9:00-11:00, B 9:30-10:00 and
            // C 10:30-12:00: A takes column 0, and B overlaps A so it opens column 1. C overlaps A
            // but not B, so it joins column 1, and the cluster needs two columns.
            List<WeekViewEvent> eventsList = events.get(i);
            List<List<WeekViewEvent>> eventsColumns = new ArrayList<>();
            for (int j = 0; j < eventsList.size(); j++) {
                WeekViewEvent eventOne = eventsList.get(j);

                boolean isNotInclude = false;

                for (int m = 0; m < eventsColumns.size(); m++) {
                    List<WeekViewEvent> eventListColumn = eventsColumns.get(m);

                    int count = 0;
                    for (int n = 0; n < eventListColumn.size(); n++) {
                        WeekViewEvent eventTwo = eventListColumn.get(n);
                        //如果包含无法插入当前组
                        if (isEventInclude(eventOne, eventTwo)) {
                            break;
                        } else {
                            count++;
                        }
                    }
                    //当前事件可插入到该组
                    if (count == eventListColumn.size()) {
                        isNotInclude = true;
                        eventListColumn.add(eventOne);
                        break;
                    }

                }

                //无法插入当前组，创建下一组
                if (!isNotInclude) {
                    List<WeekViewEvent> rowList = new ArrayList<>();
                    rowList.add(eventOne);
                    eventsColumns.add(rowList);
                }
            }

            // mEvents is only appended to. setEvent clears it before each new data set.
            mEvents.add(eventsColumns);
        }
    }

    /**
     * 是否包含相同的时间，只要一个事件包含了另一个事件，那么就认为包含
     *
     * @param eventOne
     * @param eventTwo
     * @return
     */
    private boolean isEventInclude(WeekViewEvent eventOne, WeekViewEvent eventTwo) {
        //事件1的开始时间 与事件2的开始时间比较
        int startTime = eventOne.getStartTime().compareTo(eventTwo.getStartTime());
        //事件1的结束时间 与事件2的结束时间比较
        int endTime = eventOne.getEndTime().compareTo(eventTwo.getEndTime());
        //事件1的开始时间 与事件2的结束时间比较
        int startEndTime = eventOne.getStartTime().compareTo(eventTwo.getEndTime());
        //事件1的结束时间 与事件2的开始时间比较
        int endStartTime = eventOne.getEndTime().compareTo(eventTwo.getStartTime());
        // Returns true for any real overlap: equal starts, equal ends, one starting first and
        // ending after the other starts, one ending after the other while starting before its end,
        // or one containing the other. Calendar.compareTo yields -1, 0 or 1. Back-to-back events
        // do not count: A 9:00-10:00 against B 10:00-11:00 gives -1, -1, -1 and 0, so no clause
        // matches and the result is false.
        return startTime == 0
                || endTime == 0
                || (startTime == -1 && (endStartTime == 1))
                || (startEndTime == -1 && endTime == 1)
                || (startTime == 1 && endTime == -1)
                || (startTime == -1 && endTime == 1);
    }

    /**
     * Converts grouped events into content-space boxes. The cluster's column count sets the width
     * share, the column index sets the horizontal offset, and start and end times set the vertical
     * extent. Because top includes the strip height, boxes are rebuilt whenever the all-day strip
     * is resized.
     */
    private void getEventRect(List<List<List<WeekViewEvent>>> events) {
        mEventRects.clear();
        for (int i = 0; i < events.size(); i++) {
            List<List<WeekViewEvent>> eventsList = events.get(i);
            for (int j = 0; j < eventsList.size(); j++) {
                List<WeekViewEvent> eventColumn = eventsList.get(j);
                for (int m = 0; m < eventColumn.size(); m++) {
                    WeekViewEvent event = eventColumn.get(m);

                    //事件超出范围，修改最大范围
                    if (event.getStartTime().before(mFirstDay)) {
                        event.setStartTime(mFirstDay);
                    }
                    if (event.getEndTime().after(mEndDay)) {
                        event.setEndTime(mEndDay);
                    }

                    //获取开始时间
                    int dayOfWeek = event.getStartTime().get(Calendar.DAY_OF_WEEK);
                    // Columns are Monday-based: Monday (2) maps to 0, Saturday (7) to 5 and Sunday
                    // (1) to 6. Single-column mode always uses column 0.
                    if (mColumnNumber > 1) {
                        if (dayOfWeek == Calendar.SUNDAY) {
                            dayOfWeek = 6;
                        } else {
                            dayOfWeek = dayOfWeek - 2;
                        }
                    } else {
                        dayOfWeek = 0;
                    }

                    EventRect eventRect = new EventRect();
                    eventRect.event = event;

                    // Width per column of a cluster. With mColumeWidth 126, gap 2 and two columns,
                    // each box is 64 wide, and column 1 starts 64 pixels into the day.
                    eventRect.width = (mColumeWidth + mLineSize) / eventsList.size();
                    eventRect.left = mHourTextWidth + dayOfWeek * mColumeWidth + dayOfWeek * mLineSize + j * eventRect.width;
                    eventRect.right = eventRect.left + eventRect.width;
                    // Vertical position is whole hours times the row step plus a minute fraction
                    // of a row, below the strip. For 9:30 with rows of 120 and a gap of 2, that is
                    // 9 * 122 + 60 = 1158 pixels.
                    eventRect.top = event.getStartTime().get(Calendar.HOUR_OF_DAY) * (mRowHeight + mLineSize)
                                    + (mRowHeight / 60f) * event.getStartTime().get(Calendar.MINUTE) + mAllDayEventShowHeight;
                    eventRect.bottom = event.getEndTime().get(Calendar.HOUR_OF_DAY) * (mRowHeight + mLineSize)
                                       + (mRowHeight / 60f) * event.getEndTime().get(Calendar.MINUTE) + mAllDayEventShowHeight;
                    mEventRects.add(eventRect);
                }
            }
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// 全天事件 ////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 全天事件
     *
     * @param events
     */
    public void setAllDayEvent(List<WeekViewEvent> events) {
        // Resets all all-day state, then packs events into rows. An event joins the first row
        // whose members it does not overlap, otherwise it opens a new row. The rows are then
        // sorted and the strip is sized. No redraw is requested here.
        mRectFAllDayEventList.clear();
        mAllDayEvents.clear();
        mAllDayEventCounts = null;
        mAllDayEventArrowRect = null;
        mAllDayEventShowHeight = 0;
        mAllDayEventShowRows = 0;

        if (events != null && events.size() > 0) {
            //获取全天事件的个数，会根据mFirstDay来进行结算
            getAllDayEventCount(events);
            for (int i = 0; i < events.size(); i++) {
                WeekViewEvent eventOne = events.get(i);
                boolean isNotInclude = false;
                for (int m = 0; m < mAllDayEvents.size(); m++) {
                    List<WeekViewEvent> eventList = mAllDayEvents.get(m);
                    int count = 0;
                    // A row's extent is read from its first and last entries, which the insertion
                    // rule below keeps at the earliest start and the latest end.
                    int minStart = eventList.get(0).getStartIndex();
                    int maxEnd = eventList.get(eventList.size() - 1).getEndIndex();
                    for (int n = 0; n < eventList.size(); n++) {
                        WeekViewEvent eventTwo = eventList.get(n);

                        boolean isInclude = isAllDayEventNotInclude(eventOne, eventTwo);

                        if (isInclude) {
                            count++;
                        } else {
                            break;
                        }
                    }

                    if (count == eventList.size()) {
                        isNotInclude = true;
                        // An event starting before the row goes first, one ending after it goes
                        // last, and any other goes at position 1.
                        if (eventOne.getStartIndex() < minStart) {
                            eventList.add(0, eventOne);
                        } else if (eventOne.getEndIndex() > maxEnd) {
                            eventList.add(eventOne);
                        } else {
                            eventList.add(1, eventOne);
                        }
                        break;
                    }
                }//End For mAllDayEvents

                if (!isNotInclude) {
                    List<WeekViewEvent> rowList = new ArrayList<>();
                    rowList.add(eventOne);
                    mAllDayEvents.add(rowList);
                }

            }

            // Rows are reordered before sizing, so row indices used for drawing follow the sorted
            // order.
            sortAllDayEvent(mAllDayEvents);

            measureAllDayParams(mAllDayEvents);
        }
    }

    /**
     * 两个事件是否不有交集，若有交集则返回FALSE，若无交集则返回TURE
     *
     * @param eventOne
     * @param eventTwo
     * @return
     */
    private boolean isAllDayEventNotInclude(WeekViewEvent eventOne, WeekViewEvent eventTwo) {
        // Treats the indices as half-open spans [start, end), so touching spans do not overlap:
        // [0, 2) and [2, 4) return true because 2 >= 2.
        if (eventOne.getStartIndex() >= eventTwo.getEndIndex()
            || eventOne.getEndIndex() <= eventTwo.getStartIndex()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 全天事件排序，越靠近上面领有最大范围的事件放置到上面，差一个日期较远的事件放到下面
     *
     * @param allDayEventsLists
     */
    private void sortAllDayEvent(List<List<WeekViewEvent>> allDayEventsLists) {
        // Bubble sort of rows. A wider span (last end minus first start) comes first. On equal
        // spans, the row with fewer events comes first, then the one starting earlier.
        for (int i = 0; i < allDayEventsLists.size(); i++) {
            for (int j = 0; j < allDayEventsLists.size() - i - 1; j++) {
                List<WeekViewEvent> eventsOne = allDayEventsLists.get(j);
                List<WeekViewEvent> eventsTwo = allDayEventsLists.get(j + 1);
                //事件范围大小
                int span = eventsOne.get(eventsOne.size() - 1).getEndIndex() - eventsOne.get(0).getStartIndex();
                int nextSpan = eventsTwo.get(eventsTwo.size() - 1).getEndIndex() - eventsTwo.get(0).getStartIndex();
                if (span < nextSpan
                    || (span == nextSpan && eventsOne.size() > eventsTwo.size())
                    || ((span == nextSpan && eventsOne.size() == eventsTwo.size()) && eventsOne.get(0).getStartIndex() > eventsTwo.get(0).getStartIndex())) {
                    // The two rows' contents are exchanged by copying, not by swapping list
                    // references.
                    List<WeekViewEvent> events = new ArrayList<>(eventsOne);
                    eventsOne.clear();
                    eventsOne.addAll(eventsTwo);
                    eventsTwo.clear();
                    eventsTwo.addAll(events);
                }
            }
        }
    }

    /**
     * 获取全天事件总数量，以及各分类中事件总数量
     *
     * @param events
     */
    private void getAllDayEventCount(List<WeekViewEvent> events) {
        //每一列都有一个数字，那么事件总数是列
        mAllDayEventCounts = new int[mColumnNumber];
        //获取事件在什么区间，那么这个区间的数字就要增加
        for (int i = 0; i < events.size(); i++) {
            WeekViewEvent event = events.get(i);

            //获取时间范围
            getAllDayEventIndex(event);

            // Each column in the event's span [start, end) is incremented once. An event from
            // index 1 to 4 adds to columns 1, 2 and 3. In multi-column mode the indices come from
            // getAllDayEventIndex, which yields values from 0 to 7.
            for (int index = event.getStartIndex(); index < event.getEndIndex(); index++) {
                mAllDayEventCounts[index]++;
            }
        }
    }

    /**
     * 获取全天事件下标
     *
     * @param event
     */
    private void getAllDayEventIndex(WeekViewEvent event) {
        // Single-column mode uses [0, 1). Otherwise the start maps Monday to 0 through Sunday to
        // 6, and the end maps Monday to 1 through Sunday to 7, so the end is exclusive. Starts
        // before the range become 0 and ends after it become 7. A Tuesday-to-Thursday event gets
        // [1, 4).
        if (mColumnNumber == 1) {
            event.setStartIndex(0);
            event.setEndIndex(1);
        } else {
            //----- 开始位置
            //事件开始小于显示稀疏，直接认为其索引为0
            if (event.getStartTime().before(mFirstDay)) {
                event.setStartIndex(0);
            } else {
                int dayOfWeek = event.getStartTime().get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == Calendar.SUNDAY) {
                    dayOfWeek = 6;
                } else {
                    dayOfWeek = dayOfWeek - 2;
                }
                event.setStartIndex(dayOfWeek);
            }

            //----- 结束位置
            //事件结束大于显示稀疏，直接认为其索引为7
            if (event.getEndTime().after(mEndDay)) {
                event.setEndIndex(7);
            } else {
                int dayOfWeek = event.getEndTime().get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == Calendar.SUNDAY) {
                    dayOfWeek = 7;
                } else {
                    dayOfWeek = dayOfWeek - 1;
                }
                event.setEndIndex(dayOfWeek);
            }
        }
    }

    private void measureAllDayParams(List<List<WeekViewEvent>> eventsList) {
        if (eventsList != null && eventsList.size() > 0) {
            // Three or more rows collapse to one visible row with an arrow. Fewer rows are all
            // shown. With 4 rows, 1 is shown and the strip is one mAllDayEventHeight tall.
            mAllDayEventShowRows = eventsList.size();
            if (mAllDayEventShowRows >= 3) {
                mAllDayEventShowRows = 1;

                measureAllDayEventArrowRect();
            } else {
                mAllDayEventArrowRect = null;
            }
            measureAllDayEventShowHeight();
        } else {
            mAllDayEventShowRows = 0;
            mAllDayEventShowHeight = 0f;
            mAllDayEventArrowRect = null;
        }
    }

    private void getAllDayEventRect(List<List<WeekViewEvent>> eventsList) {
        if (eventsList != null && eventsList.size() > 0) {
            for (int i = 0; i < eventsList.size(); i++) {
                List<WeekViewEvent> events = eventsList.get(i);
                for (int j = 0; j < events.size(); j++) {
                    WeekViewEvent event = events.get(j);
                    //事件开始的位置，决定了left
                    float left = event.getStartIndex() * (mColumeWidth + mLineSize) + mHourTextWidth;
                    //事件结束的位置，决定了right
                    float right = event.getEndIndex() * mColumeWidth + event.getEndIndex() * mLineSize + mHourTextWidth;
                    // Row i sits i row heights down, below the strip's top border. Left and right
                    // come from the start and end indices. Rectangles are built for every row,
                    // including rows hidden while collapsed.
                    float top = i * mAllDayEventHeight + mLineSize;
                    float bottom = top + mAllDayEventHeight;

                    RectF rectF = new RectF(left, top, right, bottom);
                    EventRect eventRect = new EventRect(event, rectF);

                    mRectFAllDayEventList.add(eventRect);
                }
            }
        }
    }

    private void measureAllDayEventShowHeight() {
        // The strip height follows the visible row count, so it is recomputed whenever rows are
        // toggled.
        mAllDayEventShowHeight = mAllDayEventShowRows * mAllDayEventHeight;
    }

    /**
     * AllDayEventArrow 的位置进行计算
     */
    private void measureAllDayEventArrowRect() {
        //箭头的位置
        float left = mHourTextWidth / 2 - arrowUp.getWidth() / 2;

        // The arrow is centered in the gutter, with its bottom a quarter row above the bottom of
        // the visible strip.
        float bottom = mAllDayEventShowRows * mAllDayEventHeight - mAllDayEventHeight / 4;
        mAllDayEventArrowRect = new RectF(left,
                                          bottom - arrowUp.getHeight(),
                                          left + arrowUp.getWidth(),
                                          bottom);

    }

    public void setFirstDay(Calendar calendar) {
        // Any running fling is stopped so it cannot keep scrolling the new range.
        if (mScroller != null)
            mScroller.forceFinished(true);
        mFirstDay = (Calendar) calendar.clone();
        // Keeps the date and sets the time to 00:00:00. This overload of set leaves the
        // millisecond field as the clone had it.
        mFirstDay.set(mFirstDay.get(Calendar.YEAR), mFirstDay.get(Calendar.MONTH), mFirstDay.get(Calendar.DATE), 0, 0, 0);
        mEndDay = (Calendar) mFirstDay.clone();
        mEndDay.add(Calendar.DAY_OF_WEEK, mColumnNumber - 1);
        mEndDay.set(Calendar.HOUR_OF_DAY, 23);
        mEndDay.set(Calendar.MINUTE, 59);
        mEndDay.set(Calendar.SECOND, 59);
        // The now-bar and the add box belong to the old range, so both are dropped.
        mPastTimeLineRect = null;
        rectAdd = null;
    }

    public void goToHour(int hour) {
        L.e("+++++++++++++++       hour    " + hour);
        // Scrolls so the hour before the requested one is at the top. For hour 10 with rows of 120
        // and gaps of 2, distance is 9 * 122 = 1098. When the remaining rows would not fill the
        // space below the strip, the distance is chosen to align the grid's end with the view's
        // bottom.
        hour = hour - 1 < 0 ? 0 : hour - 1;
        float mistance = hour * (mRowHeight + mLineSize);

        L.e("--  " + ((24 - hour) * (mRowHeight + mLineSize)));
        L.e("==  " + getHeight());
        if ((24 - hour) * (mRowHeight + mLineSize) < getHeight() - mAllDayEventShowHeight) {
            mistance = 24 * (mRowHeight + mLineSize) + mAllDayEventShowHeight - getHeight();
        }

        // The distance is subtracted from the current origin rather than assigned, so the result
        // is relative to where the view already is.
        mCurrentOrigin.y -= mistance;
        mDistanceYAll = Math.abs(mCurrentOrigin.y);
    }

    /**
     * True until the first draw, which uses it to run goToCurrentHour once.
     */
    private boolean isFirst = true;

    private void goToCurrentHour() {

        // Same scheme as goToHour, using the current hour minus one, floored at 0, with its own
        // bottom-alignment formula for late hours.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 1;

        L.e("+++++++++++++++       hour    " + hour);
        hour = hour < 0 ? 0 : hour;
        float mistance = hour  * (mRowHeight + mLineSize);

        L.e("--  " + ((24 - hour) * (mRowHeight + mLineSize)));
        L.e("==  " + getHeight() + "      " + mAllDayEventShowHeight);
        if ((24 - hour) * (mRowHeight + mLineSize) < getHeight() - mAllDayEventShowHeight) {
            mistance = 24 * (mRowHeight + mLineSize) - getHeight() - mAllDayEventShowHeight;
        }

        mCurrentOrigin.y -= mistance;
        mDistanceYAll = Math.abs(mCurrentOrigin.y);
    }

    /**
     * Redraw trigger for callers after setFirstDay, setEvent or setAllDayEvent, none of which
     * invalidates.
     */
    public void notifyViewChange() {
        invalidate();
    }

    private Calendar getTimeFromPoint(float x, float y) {
        Calendar time = null;
        if (x > mHourTextWidth) {
            // Maps a touch to a column and an hour. With gutter 90 and column step 128, x = 300
            // gives column 1. With origin y -1098, no strip and row step 122, y = 500 gives (1098
            // + 500) / 122 = 13, so the result is the second day at 13:00. Points in the gutter
            // return null.
            int hIndex = (int) ((x - mHourTextWidth) / (mColumeWidth + mLineSize));
            int vIndex = (int) ((Math.abs(mCurrentOrigin.y) + y - mAllDayEventShowHeight) / (mRowHeight + mLineSize));
            time = (Calendar) mFirstDay.clone();
            time.add(Calendar.DATE, hIndex);
            time.add(Calendar.HOUR_OF_DAY, vIndex);
        }

        return time;
    }

    private void play() {
        //添加框宽度的弹性动画：由小放大到超出列宽，回缩，再略微放大，最后回到列宽
        float start = 0, animZoomIn1 = 0, animZoomOut1 = 0, animZoomOut2 = 0;
        // Width keyframes as fractions of the column width. Single-column mode uses smaller
        // overshoots than the multi-column mode: for width 126, the multi-column run goes 88.2,
        // 128.5, 113.4, 127.3 and ends at 126.
        if (mColumnNumber == 1) {
            start = mColumeWidth * 0.9f;
            animZoomIn1 = mColumeWidth * 0.992f;
            animZoomOut1 = mColumeWidth * 1.003f;
            animZoomOut2 = mColumeWidth * 1.001f;
        } else {
            start = mColumeWidth * 0.7f;
            animZoomIn1 = mColumeWidth * 0.9f;
            animZoomOut1 = mColumeWidth * 1.02f;
            animZoomOut2 = mColumeWidth * 1.01f;
        }
        // ObjectAnimator drives the property named width, which reaches AddRectF.setWidth, and the
        // update listener redraws after each step. The four steps run one after another for 80 +
        // 50 + 40 + 40 = 210 ms.
        ValueAnimator animIn1 = ObjectAnimator.ofFloat(rectAdd, "width", start, animZoomOut1);
        animIn1.setDuration(80);
        animIn1.setInterpolator(decelerateInterpolator);
        ValueAnimator animIn2 = ObjectAnimator.ofFloat(rectAdd, "width", animZoomOut1, animZoomIn1);
        animIn2.setDuration(50);
        animIn2.setInterpolator(accelerateInterpolator);

        ValueAnimator animOut1 = ObjectAnimator.ofFloat(rectAdd, "width", animZoomIn1, animZoomOut2);
        animOut1.setDuration(40);
        animOut1.setInterpolator(decelerateInterpolator);
        ValueAnimator animOut2 = ObjectAnimator.ofFloat(rectAdd, "width", animZoomOut2, mColumeWidth);
        animOut2.setDuration(40);
        animOut2.setInterpolator(accelerateInterpolator);

        animIn1.addUpdateListener(scaleAnimationListener);
        animIn2.addUpdateListener(scaleAnimationListener);
        animOut1.addUpdateListener(scaleAnimationListener);
        animOut2.addUpdateListener(scaleAnimationListener);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(animIn1, animIn2, animOut1, animOut2);
        animSet.start();
    }

    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    public void setEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    public void setEventLongPressListener(EventLongPressListener eventLongPressListener) {
        this.eventLongPressListener = eventLongPressListener;
    }

    public void setEventAddClickListener(EventAddClickListener eventAddClickListener) {
        this.eventAddClickListener = eventAddClickListener;
    }

    /**
     * Pairs an event with its geometry. For timed events, left, top, right and bottom are content
     * coordinates without the scroll offset, and rectF is the on-screen frame refreshed on each
     * draw. All-day entries fill only rectF.
     */
    private class EventRect {
        public WeekViewEvent event;
        public RectF rectF;
        public float left;
        public float width;
        public float top;
        public float right;
        public float bottom;

        public EventRect() {
        }

        /**
         * Create a new instance of event rect. An EventRect is the rectangle that is drawn
         * on the calendar for a given event.
         *
         * @param event Represents the event which this instance of rectangle represents.
         * @param rectF The rectangle.
         */
        public EventRect(WeekViewEvent event, RectF rectF) {
            this.event = event;
            this.rectF = rectF;
        }
    }

    /**
     * Rectangle that tracks its own width and height so the add-box animation can resize it about
     * its center.
     */
    private class AddRectF extends RectF {
        private float width;
        private float height;

        public AddRectF(float left, float top, float right, float bottom) {
            super.left = left;
            super.top = top;
            super.right = right;
            super.bottom = bottom;
            width = (right - left);
            height = (bottom - top);
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            // Grows every side by half the change in width, so height grows by the same amount.
            // Going from 128 to 138 moves each edge out by 5.
            float mWidth = (width - this.width) / 2;
            super.left = super.left - mWidth;
            super.right = super.right + mWidth;

            super.top = super.top - mWidth;
            super.bottom = super.bottom + mWidth;
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            float mHeight = (width - this.width) / 2;
            super.left = super.left - mHeight;
            super.right = super.right + mHeight;

            super.top = super.top - mHeight;
            super.bottom = super.bottom + mHeight;
            this.height = height;
        }
    }

    public interface EventClickListener {
        public void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        public void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EventAddClickListener {
        public void onEventAddClicked(Calendar time);
    }

    /**
     * Gesture handling: vertical scrolling and flinging of the grid, and a tap router for the add
     * box, the all-day strip, event boxes and empty cells.
     */
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops any fling or snap so the new touch starts from a still view. Returning true
            // lets the detector track the rest of the gesture.
            mScroller.forceFinished(true);
            mStickyScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mCurrentScrollDirection == Direction.NONE) {
                // The first scroll event picks the axis. It is vertical unless horizontal movement
                // dominates, in which case the direction stays NONE and this event does not move
                // the grid.
                if (!(Math.abs(distanceX) > Math.abs(distanceY))) {
                    mCurrentFlingDirection = Direction.VERTICAL;
                    mCurrentScrollDirection = Direction.VERTICAL;
                }
            }

            if (mCurrentScrollDirection == Direction.VERTICAL) {
                // Clamps the new offset between 0 and minus the overflow of content past the view.
                // With rows of 120, gaps of 2, no strip and height 1600, the content is 2928, so y
                // stays at or above -1328.
                if (mCurrentOrigin.y - distanceY > 0) {
                    mCurrentOrigin.y = 0;
                } else if (mCurrentOrigin.y - distanceY <= -(mRowHeight * 24 + mLineSize * 24 + mAllDayEventShowHeight
                                                             - getHeight())) {
                    mCurrentOrigin.y = -(mRowHeight * 24 + mLineSize * 24 + mAllDayEventShowHeight
                                         - getHeight());
                } else {
                    mCurrentOrigin.y -= distanceY;
                }
            }

            // mDistanceYAll follows the vertical origin; it is used to place the add box.
            mDistanceYAll = Math.abs(mCurrentOrigin.y);
            rectAdd = null;
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mScroller.forceFinished(true);
            mStickyScroller.forceFinished(true);
            if (mCurrentFlingDirection == Direction.VERTICAL) {
                // A vertical fling uses the same lower bound as scrolling and 0 as the upper
                // bound.
                mScroller.fling(0, (int) mCurrentOrigin.y,
                        0, (int) velocityY, 0, 0,
                        (int) -((mRowHeight + mLineSize) * 24 - getHeight() + mAllDayEventShowHeight), 0);
            }
            ViewCompat.postInvalidateOnAnimation(WeekView.this);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //添加日程点点点击
            if (rectAdd != null && rectAdd.contains(e.getX(), e.getY())) {
                Calendar time = getTimeFromPoint(e.getX(), e.getY());
                if (time != null) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    eventAddClickListener.onEventAddClicked(time);
                    rectAdd = null;
                }
                invalidate();
                return super.onSingleTapConfirmed(e);
            } else if (e.getY() < mAllDayEventShowHeight) {
                //全天分类下有向下箭头
                if (mAllDayEventShowRows < mAllDayEvents.size()) {
                    if (mAllDayEventArrowRect != null
                        && e.getY() > 0 && e.getY() < mAllDayEventShowHeight) {

                        //如果展开的行数小于全天事件总数，那么跳转到全部展开。
                        if (mAllDayEventShowRows < mAllDayEvents.size()) {
                            mAllDayEventShowRows = mAllDayEvents.size();
                        } else {
                            mAllDayEventShowRows = 1;
                        }

                        playSoundEffect(SoundEffectConstants.CLICK);
                        measureAllDayEventShowHeight();
                        measureAllDayEventArrowRect();
                        // Event boxes are rebuilt because their tops include the strip height that
                        // just changed.
                        getEventRect(mEvents);
                        rectAdd = null;
                        invalidate();
                        return super.onSingleTapConfirmed(e);
                    }
                }//全天分类下无向下箭头，且存在全天事件
                else {
                    //首先点击全天事件
                    if (mRectFAllDayEventList != null && mRectFAllDayEventList.size() > 0) {
                        for (EventRect eventRect : mRectFAllDayEventList) {
                            // An all-day event counts as hit only when a click listener is set.
                            if (eventRect.rectF.contains(e.getX(), e.getY()) && eventClickListener != null) {
                                eventClickListener.onEventClick(eventRect.event, eventRect.rectF);
                                playSoundEffect(SoundEffectConstants.CLICK);
                                rectAdd = null;
                                invalidate();

                                return super.onSingleTapConfirmed(e);
                            }
                        }
                    }

                    //全天事件中，点击向上的箭头
                    if (mAllDayEventArrowRect != null &&
                        e.getX() > 0 && e.getX() < mHourTextWidth &&
                        e.getY() > 0 && e.getY() < mAllDayEventShowHeight) {
                        //如果展开的行数小于全天事件总数，那么跳转到全部展开。
                        if (mAllDayEventShowRows < mAllDayEvents.size()) {
                            // In this branch the visible rows already equal the total, so the
                            // toggle collapses the strip back to one row.
                            mAllDayEventShowRows = mAllDayEvents.size();
                        } else {
                            mAllDayEventShowRows = 1;
                        }

                        playSoundEffect(SoundEffectConstants.CLICK);
                        measureAllDayEventShowHeight();
                        measureAllDayEventArrowRect();
                        getEventRect(mEvents);
                        rectAdd = null;
                        invalidate();
                        return super.onSingleTapConfirmed(e);
                    }
                }
            } else {
                //首先点击事件中的某一项
                if (mEventRects != null) {
                    for (EventRect eventRect : mEventRects) {
                        // rectF stays null for boxes not yet drawn, so those cannot be hit.
                        if (eventRect.rectF != null && eventRect.rectF.contains(e.getX(), e.getY())) {
                            if (eventClickListener != null) {
                                eventClickListener.onEventClick(eventRect.event, eventRect.rectF);
                                playSoundEffect(SoundEffectConstants.CLICK);
                                rectAdd = null;
                                invalidate();
                            }

                            // The tap returns here even without a listener, so a tap on an event
                            // never creates an add box.
                            return super.onSingleTapConfirmed(e);
                        }
                    }
                }

                //其次点击添加按钮
                if (eventAddClickListener != null && e.getX() > mHourTextWidth && e.getY() > mAllDayEventShowHeight) {
                    // Finds the tapped cell and places the box at its screen position. With row
                    // step 122, origin -1098 and no strip, a tap at y = 500 gives row 13, whose
                    // top is 13 * 122 - 1098 = 488.
                    int hIndex = (int) ((e.getX() - mHourTextWidth) / (mColumeWidth + mLineSize));
                    int vIndex = (int) ((Math.abs(mCurrentOrigin.y) + e.getY() - mAllDayEventShowHeight) / (mRowHeight + mLineSize));
                    float left = mHourTextWidth + hIndex * (mColumeWidth + mLineSize);
                    float top = vIndex * (mRowHeight + mLineSize) - mDistanceYAll + mAllDayEventShowHeight;

                    // The box covers the cell plus one gap in each direction, and its stored width
                    // is the starting point for the animated widths.
                    rectAdd = new AddRectF(left, top, left + mColumeWidth + mLineSize, top + mRowHeight + mLineSize);
                    invalidate();
                    play();
                    return super.onSingleTapConfirmed(e);
                }
            }

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    };

    /**
     * Redraws on every animation frame so the add box's changing size is shown.
     */
    @TargetApi(11)
    private class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidate();
        }
    }
}
