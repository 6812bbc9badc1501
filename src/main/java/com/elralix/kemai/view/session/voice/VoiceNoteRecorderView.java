/*
 * Hold-to-record voice button. Pressing inside the central circle asks the shared recorder to
 * prepare, shows the dialog overlay and starts an endless ripple animation. When the recorder
 * reports ready, a one-second timer counts elapsed seconds and the handler polls the volume every
 * 200 ms to animate the inner circle. Release, cancel or hitting the maximum duration all go
 * through complete(), which cancels, rejects as too short, discards after a slide-up, or stops and
 * hands the file to the listener; reset() then stops the animation and timer. setDialogManager
 * must be called before touches arrive, since dialog and containerView are used without null
 * checks.
 */
package com.elralix.kemai.view.session.voice;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.manage.RecorderManager;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.nostra13.universalimageloader.utils.L;

import j2w.team.J2WHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音按钮录音视图
 */
public class VoiceNoteRecorderView extends View implements RecorderManager.OnPreparedOkListener {
	// 最小波纹距离
	private float minWaveRadius = 60.0f;
	// 最大波纹距离
	private float maxWaveRadius = 120.0f;
	// 最小波纹大小
	private float minWaveSize = 3.0f;
	// 最大波纹大小
	private float maxWaveSize = 10.0f;
	// 波纹扩散时间
	private int waveTime = 1000;
	// 波纹是否填充
	private boolean isFill = true;
	// 波纹
	private WaVeCicre waVeCicre;
	// 音量大小
	private VolumRadius volumRadiusO;
	// 波纹画笔
	private Paint wavePaint;
	// 音量画笔
	private Paint volumAnimPaint;
	// 波纹画笔属性
	private MyWavePaint wavePaintValue;
	// 插值器
	private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
	// 动画集
	private AnimatorSet animSet;
	// 是否停止动画
	private boolean isStop = true;
	// 按钮图标
	private Bitmap icon;
	// 设置图标画笔
	private Paint iconPaint;
	// 图标区域
	private RectF minRect;
	// 音量颜色
	private int volumLevelColor;
	// 波纹颜色
	private int waveColor;
	// 音量小振幅大小
	private float minVolumRadius;
	// 音量大振幅大小
	private float maxVolumRadius;
	// 音量振幅大小
	private float volumRadius;

	private ScaleAnimationListener scaleAnimationListener;

	private VoiceNoteDialog dialog;
	private View containerView;
	private Animation animation;
	private OnRecordListener onRecordListener;

	private Timer timer;
	private MyTimeTask timeTask;
	/**
	 * Starts at -1 so the first timer tick, fired immediately, makes it 0; each later tick adds
	 * one second.
	 */
	private int mRecordTime = -1;
	/**
	 * Maximum recording length in seconds; the countdown sent to the dialog is this minus
	 * mRecordTime.
	 */
	private int maxDuration = 90;
	/**
	 * Touch-down position, used as the origin for slide-up detection.
	 */
	private float x, y;
	/**
	 * Set while the finger is at least 120 px above the down point; a release in this state
	 * discards the recording.
	 */
	private boolean isMoveUp = false;
	private boolean isCancal = false;
	private final int whatTooShort = 0;
	private final int whatGetVolume = 1;
	private final int whatCountDown = 2;
	/**
	 * The timer task runs on the Timer's own thread and posts here, so dialog and view updates run
	 * on the thread that created this view.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Arrives 500 ms after showTooShort, so the too-short message stays visible before the
			// dialog resets and the overlay hides.
			case whatTooShort:
				dialog.showPrepareStatus();
				containerView.setVisibility(View.GONE);
				break;

			case whatCountDown:
				// While slid up, the dialog gets a fixed 11 in place of the remaining seconds.
				if (isMoveUp) {
					dialog.showRecordingStatus(msg.arg1, 11);
				} else {
					dialog.showRecordingStatus(msg.arg1, msg.arg2);
				}
				// At 0 seconds left (mRecordTime 90) recording ends automatically; reset() inside
				// complete() sets isStop, so the later ACTION_UP does not complete again.
				if (msg.arg2 == 0) {
					dialog.showTooLong();
					complete();
				}
				break;
			case whatGetVolume:
				int volum = KMHelper.mediaRecorder().getVolumLevel(10);
				// A level of 1 is replaced by a random 1 to 5 (1 + random*5, truncated), so the
				// circle keeps moving during near-silence.
				if (volum == 1) {
					volum = (int) (1 + Math.random() * 5);
				}
				// Maps the level onto the radius range, e.g. min 40, max 100, level 5: 40 +
				// (60/10)*5 = 70.
				volumRadius = minVolumRadius + ((maxVolumRadius - minVolumRadius) / 10) * volum;
				// Animates from the current radius to the new one over 200 ms, the same as the
				// polling period, so the circle glides between samples.
				ValueAnimator volumAnim = ObjectAnimator.ofFloat(volumRadiusO, "radius", volumRadiusO.getRadius(),
						volumRadius);
				volumAnim.setDuration(200);
				volumAnim.setInterpolator(decelerateInterpolator);
				volumAnim.setRepeatMode(ValueAnimator.INFINITE);
				volumAnim.addUpdateListener(new AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						postInvalidate();
					}
				});
				volumAnim.start();
				// Polling reschedules itself only while recording; once stop() sets isStop, the
				// chain ends after this message.
				if (!isStop)
					handler.sendEmptyMessageDelayed(whatGetVolume, 200);
				break;
			}
		}
	};

	public VoiceNoteRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 获取自定义属性值
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoiceNoteRecorderView, 0, 0);
		try {
			volumLevelColor = arr.getColor(0, volumLevelColor);
			waveColor = arr.getColor(1, waveColor);
			minVolumRadius = arr.getDimension(2, minVolumRadius);
			maxVolumRadius = arr.getDimension(3, maxVolumRadius);

			minWaveRadius = arr.getDimension(5, minWaveRadius);
			maxWaveRadius = arr.getDimension(4, maxWaveRadius);

			minWaveSize = arr.getDimension(6, minWaveSize);
			maxWaveSize = arr.getDimension(7, maxWaveSize);

			waveTime = arr.getInt(8, waveTime);
			isFill = arr.getBoolean(9, true);
		} finally {
			arr.recycle();
		}
		// Must run after the attributes are read, because the paints and animators are built from
		// them.
		init(context);
	}

	/**
	 * 停止动画
	 */
	public void stop() {
		isStop = true;
		// end() jumps the animators to their end values; with isStop set, onDraw draws only the
		// idle circle.
		animSet.end();
	}

	/**
	 * 开始动画
	 */
	public void start() {
		isStop = false;
		animSet.start();
	}

	public VoiceNoteRecorderView(Context context) {
		this(context, null);
	}

	public VoiceNoteRecorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		volumAnimPaint = new Paint();
		volumAnimPaint.setColor(volumLevelColor);
		volumAnimPaint.setAntiAlias(true);
		// 波纹画笔属性
		wavePaintValue = new MyWavePaint();
		wavePaintValue.setColor(waveColor);
		wavePaintValue.setSize(maxWaveSize);
		wavePaint = new Paint();
		if (isFill) {
			wavePaint.setStyle(Style.FILL);
		} else {
			wavePaint.setStyle(Style.STROKE);
		}
		wavePaint.setColor(waveColor);
		wavePaint.setTextSize(maxWaveSize);
		wavePaint.setAntiAlias(true);
		// 波纹
		waVeCicre = new WaVeCicre();
		waVeCicre.setRadius(minWaveRadius);
		// 图标画笔
		iconPaint = new Paint();
		iconPaint.setAntiAlias(true);

		volumRadiusO = new VolumRadius();
		volumRadiusO.setRadius(minVolumRadius);
		// 3.0及以上版本监听动画刷新
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			scaleAnimationListener = new ScaleAnimationListener();
		}
		volumRadius = minVolumRadius;
		// The animator set is built once here; start() and stop() reuse it.
		play();
	}

	/**
	 * 设置按钮图标
	 */
	public void setIcon(Context context, int id) {
		// The bitmap is scaled into minRect when drawn.
		icon = BitmapFactory.decodeResource(context.getResources(), id);
	}

	public void setDialogManager(View containerView, VoiceNoteDialog dialog) {
		this.containerView = containerView;
		this.dialog = dialog;
		// Fade-in for the overlay, replayed on each press.
		animation = new AlphaAnimation(0, 1);
		animation.setDuration(500);
	}

	public void setRecorderListener(OnRecordListener onRecordListener) {
		this.onRecordListener = onRecordListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every action keeps MOVE, UP and CANCEL events coming after DOWN.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();
			boolean canRecorder = canRecorder();
			// Without RECORD_AUDIO the press only triggers a permission request; the callback is
			// empty, so the user must press again.
			if (!canRecorder) {
				KMHelper.kmPermission().requestAudioPermission(KMHelper.screenHelper().getCurrentActivity(),
						new IKMPermissionCallBack() {
							@Override
							public void callback() {
							}
						});
				break;
			}
			isMoveUp = false;
			// Only presses inside the icon square start a recording; minRect is built on the first
			// draw.
			if (minRect.contains(x, y)) {
				KMHelper.mediaRecorder().setPreparedOkListener(this);
				KMHelper.mediaRecorder().prepare();
				dialog.showPrepareStatus();
				containerView.startAnimation(animation);
				containerView.setVisibility(View.VISIBLE);
				// start() clears isStop, which enables the UP, MOVE and CANCEL handling below; the
				// timer starts only when preparedOk arrives.
				start();
				if (onRecordListener != null) {
					onRecordListener.recordStart();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// The isStop guard keeps complete() from running twice, for example after the
			// maximum-duration auto-complete.
			if (!isStop) {
				isStop = true;
				complete();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isStop) {
				float moveX = event.getX() - x;
				float moveY = event.getY() - y;
				// A negative moveY means the finger moved up, e.g. down at y=300 and now at y=170
				// gives -130, which counts as a slide-up.
				if (moveY < 0 && Math.abs(moveY) >= 120) {
					isMoveUp = true;
					dialog.showMoveUpStatus();
				} else {
					isMoveUp = false;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!isStop) {
				isStop = true;
				isCancal = true;
				complete();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Branches are checked in order: system cancel, too short, slide-up, then normal save; reset()
	 * runs after every branch.
	 */
	private void complete() {
		if (onRecordListener != null)
			onRecordListener.recordComplete();
		if (isCancal) {
			isCancal = false;
			KMHelper.mediaRecorder().cancle();
			containerView.setVisibility(View.GONE);
			dialog.showPrepareStatus();
		} else if (mRecordTime <= 1) {
			dialog.showTooShort();
			KMHelper.mediaRecorder().cancle();
			handler.sendEmptyMessageDelayed(whatTooShort, 500);
		} else if (isMoveUp) {
			isMoveUp = false;
			KMHelper.mediaRecorder().cancle();
			dialog.showPrepareStatus();
			containerView.setVisibility(View.GONE);
		} else {
			dialog.showPrepareStatus();
			containerView.setVisibility(View.GONE);

			// The recorder is stopped before the file is checked, so the file length reflects the
			// finished take.
			KMHelper.mediaRecorder().stop();

			if (onRecordListener != null) {
				File file = new File(KMHelper.mediaRecorder().getCurrentSavePath());
				// Only an existing regular file with data is reported; an empty file shows a toast
				// instead.
				if (file != null && file.exists() && file.isFile()) {
					L.e(file.getAbsolutePath());
					if (file.length() > 0) {
						onRecordListener.recordOk(mRecordTime, KMHelper.mediaRecorder().getCurrentSavePath(), KMHelper
								.mediaRecorder().getCurrentFileName());
					} else {
						KMHelper.toast().show(R.string.recorder_tip);
					}
				}
			}
		}
		reset();
	}

	private void reset() {
		mRecordTime = -1;
		stop();
		// Cancelling an already cancelled Timer is harmless, so repeated resets are fine even
		// though timer stays non-null.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timeTask.cancel();
		}
	}

	private boolean canRecorder() {
		boolean result = true;
		// Checks whether RECORD_AUDIO is granted to this application's package.
		PackageManager packageManager = J2WHelper.getInstance().getApplicationContext().getPackageManager();
		boolean permission_audio = (PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(
				Manifest.permission.RECORD_AUDIO, J2WHelper.getInstance().getPackageName()));
		if (!permission_audio) {
			result = false;
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The centre is recomputed on every draw from the current size.
		waVeCicre.setCx(getWidth() / 2);
		waVeCicre.setCy(getHeight() / 2);
		// The icon and hit square has side 2*minWaveRadius around the centre; it is built once and
		// not updated if the view is resized later.
		if (minRect == null) {
			minRect = new RectF(waVeCicre.getCx() - minWaveRadius, waVeCicre.getCy() - minWaveRadius,
					waVeCicre.getCx() + minWaveRadius, waVeCicre.getCy() + minWaveRadius);
		}
		if (!isStop) {
			drawWave(canvas);
			drawVolumCicre(canvas);
		} else {
			canvas.drawCircle(waVeCicre.getCx(), waVeCicre.getCy(), minWaveRadius, volumAnimPaint);
		}
		drawIcon(canvas);
	}

	private void drawVolumCicre(Canvas canvas) {
		canvas.drawCircle(waVeCicre.getCx(), waVeCicre.getCy(), volumRadiusO.getRadius(), volumAnimPaint);
	}

	/**
	 * 推散撒波纹
	 */
	private void drawWave(Canvas canvas) {
		// Copies the animated colour and size into the real paint; stroke width only shows when
		// isFill is false.
		wavePaint.setColor(wavePaintValue.getColor());
		wavePaint.setStrokeWidth(wavePaintValue.getSize());
		canvas.drawCircle(waVeCicre.getCx(), waVeCicre.getCy(), waVeCicre.getRadius(), wavePaint);
	}

	/**
	 * 绘制按钮图标
	 */
	private void drawIcon(Canvas canvas) {
		if (icon != null)
			canvas.drawBitmap(icon, null, minRect, iconPaint);
	}

	/**
	 * 播放动画
	 */
	private void play() {
		// ObjectAnimator reaches the radius, color and size setters by reflection through the
		// property names.
		ValueAnimator animScale = ObjectAnimator.ofFloat(waVeCicre, "radius", minWaveRadius, maxWaveRadius);
		animScale.setDuration(waveTime);
		animScale.setInterpolator(decelerateInterpolator);
		// Colour keeps fixed RGB values and only the alpha falls from 255 to 60, interpolated by
		// ArgbEvaluator.
		ValueAnimator colorAnim = ObjectAnimator.ofInt(wavePaintValue, "color", Color.argb(255, 255, 175, 77),
				Color.argb(60, 255, 175, 77));
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.setDuration(waveTime);
		colorAnim.setInterpolator(decelerateInterpolator);
		ValueAnimator sizeAnim = ObjectAnimator.ofFloat(wavePaintValue, "size", maxWaveSize, minWaveSize);
		sizeAnim.setDuration(waveTime);
		sizeAnim.setInterpolator(decelerateInterpolator);
		// Below API 11 the listener is null, so nothing triggers a redraw on each animation frame.
		if (scaleAnimationListener != null) {
			animScale.addUpdateListener(scaleAnimationListener);
			colorAnim.addUpdateListener(scaleAnimationListener);
			sizeAnim.addUpdateListener(scaleAnimationListener);
		}
		animScale.setRepeatMode(ValueAnimator.RESTART);
		colorAnim.setRepeatMode(ValueAnimator.RESTART);
		sizeAnim.setRepeatMode(ValueAnimator.RESTART);
		animScale.setRepeatCount(ValueAnimator.INFINITE);
		colorAnim.setRepeatCount(ValueAnimator.INFINITE);
		sizeAnim.setRepeatCount(ValueAnimator.INFINITE);
		animSet = new AnimatorSet();
		animSet.playTogether(animScale, colorAnim, sizeAnim);
	}

	/**
	 * 波纹对象
	 */
	private class WaVeCicre {
		/**
		 * Centre and animated radius of the ripple circle.
		 */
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

	/**
	 * 画笔对象
	 */
	private class MyWavePaint {
		/**
		 * Ripple stroke size, animated from maxWaveSize down to minWaveSize.
		 */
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

	private class VolumRadius {
		/**
		 * Radius of the volume circle, animated by the handler after each volume sample.
		 */
		private float radius;

		public float getRadius() {
			return radius;
		}

		public void setRadius(float radius) {
			this.radius = radius;
		}
	}

	/**
	 * 动画监听
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private class ScaleAnimationListener implements AnimatorUpdateListener {
		public void onAnimationUpdate(ValueAnimator animation) {
			postInvalidate();
		}
	}

	private class MyTimeTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer thread; the count is read on the handler thread.
			mRecordTime++;
			int countDown = maxDuration - mRecordTime;
			handler.sendMessage(handler.obtainMessage(whatCountDown, mRecordTime, countDown));
		}
	}

	@Override
	public void preparedOk() {
		// Called by the recorder once it is ready. Recording, the second counter and volume
		// polling all start here, not at touch-down.
		KMHelper.mediaRecorder().start();
		mRecordTime = -1;
		timer = new Timer();
		timeTask = new MyTimeTask();
		// First tick at 0 ms gives mRecordTime 0 and a countdown of 90.
		timer.schedule(timeTask, 0, 1000);
		handler.sendEmptyMessage(whatGetVolume);
	}

	/**
	 * recordStart fires on a press inside the circle, recordComplete at the start of every
	 * complete(), and recordOk only after a normal stop that produced a non-empty file.
	 */
	public interface OnRecordListener {
		public void recordStart();

		public void recordComplete();

		public void recordOk(int second, String savePath, String fileName);
	}

}
