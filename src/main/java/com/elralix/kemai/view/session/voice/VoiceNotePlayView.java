/*
 * Draws a voice message bubble whose width grows with the recording length: a rounded rectangle,
 * then a play icon or one of three volume icons, then duration text such as 12'' after the icon.
 * Styled attributes supply colours, sizes, icon resources, the maximum width and the maximum
 * length, and init turns them into paints, decoded bitmaps and minWidth. start and stop switch
 * isPlay and drive a MyRunnable on a Handler that cycles count through 1, 2 and 3 every 300 ms,
 * and onDraw picks the volume icon from count. exit stops the cycle and recycles the bitmaps.
 */
package com.elralix.kemai.view.session.voice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.elralix.kemai.R;

/**
 * 语音消息点击播放语音效果View
 */

public class VoiceNotePlayView extends View {

    private Paint paintBg;
    private Paint paintIcon;
    private Paint paintLength;

    private Bitmap playIconBitmap;
    private Bitmap volumIcon1Bitmap;
    private Bitmap volumIcon2Bitmap;
    private Bitmap volumIcon3Bitmap;

    private boolean isPlay = false;
    private Handler handler;
    private MyRunnable myRunnable;
    /**
     * Animation frame: 0 right after start or stop, then 1 to 3, which selects the volume icon
     * that is drawn.
     */
    private int count = 0;
    private float iconWidth; // 图标宽度

    private int bgColor;     // 圆角矩形背景颜色
    private float roundRadius;   // 圆角半径
    private int playIcon;    // 三角播放按钮，停止时显示
    private int volumIcon1; // 音量标志，播放时显示
    private int volumIcon2; // 音量标志，播放时显示
    private int volumIcon3; // 音量标志，播放时显示
    private int audioLengthColor;    // 录音长度字体颜色
    private float audioLengthSize;   // 录音长度字体大小
    private float audioLengthMargin; // 录音长度字体和图标之间的空间
    private float rightPadding;      // 最右侧间距

    private int maxLength; // 最大录音长度
    private float minWidth; // 当前View最小宽度
    private float maxWidth; // 当前View最大宽度

    private int audioLength = 0; // 当前显示的语音长度,bg百分比决定View宽度

    public VoiceNotePlayView(Context context) {
        this(context, null);
    }

    public VoiceNotePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceNotePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the styleable, so the indices must match the order
        // declared in R.styleable.VoiceNotePlayView; unset values come from the VoiceNotePlay style.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoiceNotePlayView, 0, R.style.VoiceNotePlay);
        try {
            // Each default argument is the field's current zero value, used only when neither the
            // XML nor the style sets that entry.
            bgColor = array.getColor(0, bgColor);
            roundRadius = array.getDimension(1, roundRadius);

            playIcon = array.getResourceId(2, playIcon);
            volumIcon1 = array.getResourceId(3, volumIcon1);
            volumIcon2 = array.getResourceId(4, volumIcon2);
            volumIcon3 = array.getResourceId(5, volumIcon3);

            audioLengthSize = array.getDimension(7, audioLengthSize);
            audioLengthColor = array.getColor(6, audioLengthColor);
            audioLengthMargin = array.getDimension(8, audioLengthMargin);

            maxWidth = array.getDimension(9, maxWidth);
            maxLength = array.getInt(10, maxLength);

            rightPadding = array.getDimension(11, rightPadding);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle();
        }

        init(context);
    }

    private void init(Context context) {
        paintBg = new Paint();
        paintBg.setColor(bgColor);
        paintBg.setAntiAlias(true);
        paintBg.setStyle(Paint.Style.FILL);

        paintIcon = new Paint();
        paintIcon.setAntiAlias(true);

        paintLength = new Paint();
        paintLength.setAntiAlias(true);
        paintLength.setColor(audioLengthColor);
        paintLength.setTextSize(audioLengthSize);

        // All four icons are decoded once here and kept until exit recycles them.
        playIconBitmap = BitmapFactory.decodeResource(context.getResources(), playIcon);
        volumIcon1Bitmap = BitmapFactory.decodeResource(context.getResources(), volumIcon1);
        volumIcon2Bitmap = BitmapFactory.decodeResource(context.getResources(), volumIcon2);
        volumIcon3Bitmap = BitmapFactory.decodeResource(context.getResources(), volumIcon3);

        // 取播放图标与音量图标中较宽者
        if (playIconBitmap.getWidth() >= volumIcon1Bitmap.getWidth()) {
            iconWidth = playIconBitmap.getWidth();
        } else {
            iconWidth = volumIcon1Bitmap.getWidth();
        }

        // 最小宽度：两侧圆角、图标、间距、最长时长文字及右侧间距
        minWidth = 2 * roundRadius + iconWidth + audioLengthMargin + paintLength.measureText("90''") + rightPadding;
    }

    /**
     * 设置录音时长
     */
    public void setAudioLength(int audioLength) {
        // Only stores the value; width and text pick it up on the next measure and draw.
        this.audioLength = audioLength;
    }

    /**
     * 开始播放效果
     */
    public void start(Handler handler, MyRunnable myRunnable) {
        // Removes any pending tick of the previous run so a restart does not leave the earlier
        // loop running.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.myRunnable);
        }
        // A null handler falls back to a new Handler on the calling thread's looper, and a null
        // runnable to a new MyRunnable.
        if (handler == null) {
            handler = new Handler();
        }
        this.handler = handler;
        if (myRunnable == null) {
            myRunnable = new MyRunnable();
        }
        this.myRunnable = myRunnable;
        // Reset to 0 so the first tick shows the first volume icon.
        count = 0;
        isPlay = true;
        handler.post(myRunnable);
    }

    /**
     * 停止播放效果
     */
    public void stop() {
        isPlay = false;
        count = 0;
        if (handler != null) {
            handler.removeCallbacks(myRunnable);
        }
        // Redraws so the play icon replaces the volume icon immediately.
        invalidate();
    }

    /**
     * 是否在播放语音效果
     */
    public boolean isPlay() {
        return isPlay;
    }

    /**
     * 停止播放并释放图标资源
     */
    public void exit() {
        // The handler and runnable are dropped and the bitmaps recycled; nothing in this class
        // decodes them again, so the icons cannot be drawn after this call.
        stop();
        this.handler = null;
        this.myRunnable = null;
        playIconBitmap.recycle();
        volumIcon1Bitmap.recycle();
        volumIcon2Bitmap.recycle();
        volumIcon3Bitmap.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // The width interpolates linearly, in float, between minWidth and maxWidth by audioLength
        // over maxLength. With minWidth 100, maxWidth 300, maxLength 60 and audioLength 30, it is
        // 100 + 200 / 60 * 30 = 200 px, truncated to int below.
        float parentWidth = minWidth + (maxWidth - minWidth) / maxLength * audioLength;
        // The EXACTLY spec makes the superclass measure set this width, replacing the one set just
        // above; the height follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) parentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBg(canvas);

        if (isPlay) {
            drawVolum(canvas);
        } else {
            drawPlayIcon(canvas);
        }
        drawAudioLength(canvas);
    }

    private void drawBg(Canvas canvas) {
        // Uses the same formula as onMeasure, so the background fills the measured width.
        RectF rectF = new RectF(0, 0, minWidth + (maxWidth - minWidth) / maxLength * audioLength, getHeight());
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paintBg);
    }

    private void drawPlayIcon(Canvas canvas) {
        // Icons start roundRadius from the left, clear of the rounded corner, and are centred
        // vertically.
        canvas.drawBitmap(playIconBitmap, roundRadius, (getHeight() - playIconBitmap.getHeight()) / 2, paintIcon);
    }

    private void drawVolum(Canvas canvas) {
        // count 0 matches no case, so no icon is drawn between start and the first tick.
        switch (count) {
            case 1:
                canvas.drawBitmap(volumIcon1Bitmap, roundRadius, (getHeight() - volumIcon1Bitmap.getHeight()) / 2, paintIcon);
                break;
            case 2:
                canvas.drawBitmap(volumIcon2Bitmap, roundRadius, (getHeight() - volumIcon2Bitmap.getHeight()) / 2, paintIcon);
                break;
            case 3:
                canvas.drawBitmap(volumIcon3Bitmap, roundRadius, (getHeight() - volumIcon3Bitmap.getHeight()) / 2, paintIcon);
                break;
        }
    }

    /**
     * 绘制语音录制时间长度，垂直居中
     */
    private void drawAudioLength(Canvas canvas) {
        Paint.FontMetricsInt fontMetricsInt = paintLength.getFontMetricsInt();
        // Centres the text box vertically. With height 60, top -28 and bottom 8, the baseline is
        // (60 - 8 - 28) / 2 + 28 = 40, leaving 12 px above the top line and 12 px below the bottom
        // line.
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        // The text starts after the icon slot, which is iconWidth wide, plus the margin.
        canvas.drawText(audioLength + "''", roundRadius + iconWidth + audioLengthMargin, baseline, paintLength);
    }

    /**
     * Tick loop that reposts the view's stored myRunnable rather than itself, and stops
     * rescheduling once isPlay is false.
     */
    public class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (isPlay) {
                count++;
                if (count > 3) {
                    // Wraps 4 back to 1, so frames run 1, 2, 3, 1 and so on every 300 ms, a full
                    // cycle each 900 ms.
                    count = 1;
                }
                // postInvalidate lets the redraw be requested from a handler on any thread.
                postInvalidate();
                handler.postDelayed(myRunnable, 300);
            }
        }
    }
}
