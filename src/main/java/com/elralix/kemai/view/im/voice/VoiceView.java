/*
 * Draws a filled circle at the view's center and, while not stopped, a ring around it that keeps
 * growing, thinning and fading. In play(), three infinite ObjectAnimators change the values held
 * by a WaVeCicre and a MyWavePaint. Each animation update invalidates the view, and onDraw()
 * copies those values into the stroke paint. A tap cancels or restarts the animator set, and
 * detaching from the window pauses it until the view is attached again.
 */
package com.elralix.kemai.view.im.voice;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.elralix.kemai.R;

/**
 * @description 语音波纹动画控件
 **/
public class VoiceView extends View {
	/**
	 * Holder objects whose setters the animators in play() drive; onDraw() reads the values back.
	 */
	private WaVeCicre waVeCicre;
	private MyWavePaint wavePaintValue;
	
	private Paint volumAnimPaint;
	private Paint wavePaint;

	private int volumLevelColor;
	private float minVolumRadius;
	private float maxVolumRadius;

	private int waveColor;
	/**
	 * Defaults used when the matching attribute is absent; radii and sizes are read as dimensions,
	 * and waveTime is the length of one ring cycle in milliseconds.
	 */
	private float minWaveRadius = 60;//波纹动画最小半径
	private float maxWaveRadius = 120;//波纹动画最大半径
	private float minWaveSize = 3;//波纹动画最小尺寸
	private float maxWaveSize = 10;//波纹动画最大尺寸
	private int waveTime = 1000;//波纹动画时间
	
	private AnimatorSet animSet;
	private boolean wasRunning;
	
	private ScaleAnimationListener scaleAnimationListener;
	
	public VoiceView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	/**
	 * stop() and start() only hide or show the ring; unlike a tap they leave animSet running, so
	 * redraws continue.
	 */
	public void stop(){
		isStop = true;
		invalidate();
	}
	
	public void start(){
		isStop = false;
		invalidate();
	}
	
	public VoiceView(Context context,AttributeSet attrs ,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		// Attributes are read by their position in R.styleable.VoiceView, with index 4 the maximum
		// and 5 the minimum radius, so reordering the styleable changes which field each value
		// lands in.
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,R.styleable.VoiceView, 0, 0);
		try {
			volumLevelColor = arr.getColor(0,volumLevelColor);
			waveColor = arr.getColor(1,waveColor);
			
			minVolumRadius = arr.getDimension(2,minVolumRadius);
			maxVolumRadius = arr.getDimension(3,maxVolumRadius);
			
			minWaveRadius = arr.getDimension(5,minWaveRadius);
			maxWaveRadius = arr.getDimension(4,maxWaveRadius);
			minWaveSize = arr.getDimension(6,minWaveSize);
			maxWaveSize = arr.getDimension(7,maxWaveSize);
			
			waveTime = arr.getInt(8,waveTime);
		} finally{
			arr.recycle();
		}
		// init() must follow the attribute reads, since the paints and animators take their
		// colors, sizes and duration from these fields.
		init();
	}
	
	public VoiceView(Context context) {
		this(context, null);
	}
	
	private DecelerateInterpolator decelerateInterpolator;
	
	@SuppressWarnings("deprecation")
	private void init() {
		decelerateInterpolator = new DecelerateInterpolator();
		
		volumAnimPaint = new Paint();
		volumAnimPaint.setColor(volumLevelColor);
		volumAnimPaint.setAntiAlias(true);

		wavePaintValue = new MyWavePaint();
		wavePaintValue.setColor(waveColor);
		wavePaintValue.setSize(maxWaveSize);
		
		wavePaint = new Paint();
		wavePaint.setStyle(Paint.Style.STROKE);
		wavePaint.setColor(waveColor);
		wavePaint.setTextSize(maxWaveSize);
		wavePaint.setAntiAlias(true);

		waVeCicre = new WaVeCicre();
		waVeCicre.setRadius(minWaveRadius);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			 scaleAnimationListener = new ScaleAnimationListener();
		}
		
		play();
	}
	
	private boolean isStop = false;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A tap toggles the ring animation; true is returned for every event so the view keeps
			// receiving the rest of the gesture.
			if(isStop){
				isStop = false;
				animSet.start();
			}else {
				isStop = true;
				animSet.cancel();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The canvas is in the view's own coordinates, so the circle is centered on the view's size.
		waVeCicre.setCx(getWidth() / 2);
		waVeCicre.setCy(getHeight() / 2);
		
		if(!isStop){
			drawWave(canvas);
		}
		
		// The filled circle is drawn after the ring so it sits on top, always with minVolumRadius.
		drawVolumCicre(canvas);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes only if the set was running when the view was detached, so a ring stopped by a
		// tap stays stopped.
		if(wasRunning && !animSet.isStarted()){
			animSet.start();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Cancelling keeps the infinite animators from invalidating a view that is off screen;
		// wasRunning records whether to restart on attach.
		wasRunning = animSet.isStarted();
		animSet.cancel();
		super.onDetachedFromWindow();
	}
	
	private void drawVolumCicre(Canvas canvas) {
		canvas.drawCircle(waVeCicre.getCx(), waVeCicre.getCy(), minVolumRadius,volumAnimPaint);
	}
	
	private void drawWave(Canvas canvas) {
		wavePaint.setColor(wavePaintValue.getColor());
		wavePaint.setStrokeWidth(wavePaintValue.getSize());
		canvas.drawCircle(waVeCicre.getCx(), waVeCicre.getCy(), waVeCicre.getRadius(),wavePaint);
	}
	
	private void play() {
		
		// ObjectAnimator finds setRadius, setColor and setSize by reflection from these property
		// names, so renaming those setters stops the animation without a compile error.
		final ValueAnimator animScale = ObjectAnimator.ofFloat(waVeCicre, "radius", minWaveRadius,maxWaveRadius);
		animScale.setDuration(waveTime);
		animScale.setInterpolator(decelerateInterpolator);
		
		// ArgbEvaluator blends channel by channel, fading alpha from 255 to 60 on a fixed RGB;
		// once the set runs, this replaces the waveColor given in init().
		final ValueAnimator colorAnim = ObjectAnimator.ofInt(wavePaintValue, "color",Color.argb(255, 255, 175, 77), Color.argb(60, 255, 175, 77));
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.setDuration(waveTime);
		colorAnim.setInterpolator(decelerateInterpolator);
		
		// Size runs from max to min while the radius grows, so the ring thins as it widens.
		final ValueAnimator sizeAnim = ObjectAnimator.ofFloat(wavePaintValue, "size", maxWaveSize,minWaveSize);
		sizeAnim.setDuration(waveTime);
		sizeAnim.setInterpolator(decelerateInterpolator);
		
		// The listener's invalidate() on each update is what makes onDraw() pick up the new
		// values.
		animScale.addUpdateListener(scaleAnimationListener);
		colorAnim.addUpdateListener(scaleAnimationListener);
		sizeAnim.addUpdateListener(scaleAnimationListener);
		
		animScale.setRepeatMode(ObjectAnimator.RESTART);
		colorAnim.setRepeatMode(ObjectAnimator.RESTART);
		sizeAnim.setRepeatMode(ObjectAnimator.RESTART);
		
		animScale.setRepeatCount(ObjectAnimator.INFINITE);
		colorAnim.setRepeatCount(ObjectAnimator.INFINITE);
		sizeAnim.setRepeatCount(ObjectAnimator.INFINITE);

		animSet = new AnimatorSet();
		
		
		animSet.playTogether(animScale,colorAnim,sizeAnim);
		animSet.start();
	}

	@SuppressWarnings("unused")
	private class WaVeCicre{
		private float cx;
		private float cy;
		private float radius;
		
		public float getCx() {
			return cx;
		}

		public void setCx(float cx) {
			this.cx = cx;
		}

		public float getCy() {
			return cy;
		}

		public void setCy(float cy) {
			this.cy = cy;
		}

		public float getRadius() {
			return radius;
		}

		public void setRadius(float radius) {
			this.radius = radius;
		}

	}
	
	@SuppressWarnings("unused")
	private class MyWavePaint {
		
		private float size;
		private int color;
		
		public float getSize() {
			return size;
		}

		public void setSize(float size) {
			this.size = size;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

	}
	
	/**
	 * Created only on API 11 and above, where ValueAnimator exists; below that the field stays
	 * null.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener{
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			invalidate();
		}
	}
}
