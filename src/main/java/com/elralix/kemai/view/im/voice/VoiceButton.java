/*
 * Records a voice clip while the button is held down. A press checks the RECORD_AUDIO permission
 * and asks RecorderManager to prepare. preparedOk() then starts the recording, a one-second Timer
 * and a volume-polling loop on the Handler. Moving the finger out of the allowed area switches to
 * a cancel state, and the Timer thread posts countdown messages to the Handler as the maximum
 * length nears, the last of which ends the recording by itself. Release, cancel or countdown end
 * all go through complete(), which picks cancel, too-short, stop-and-report or discard, and then
 * reset() stops the Timer and the volume loop.
 */
package com.elralix.kemai.view.im.voice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.elralix.kemai.R;

import j2w.team.J2WHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 语音录制控件
 **/
public class VoiceButton extends Button implements RecorderManager.OnPreparedOkListener{
	/**
	 * Vertical slack in pixels: a finger may drift up to 100 above the button's top edge or below
	 * its bottom edge before the gesture counts as a cancel.
	 */
	private final int YDISTANCE = 100;
	/**
	 * STATE_WANT_CANCLE holds while the finger is outside the area checked by wantToCancle();
	 * releasing in that state discards the clip.
	 */
	private enum RecorderStatus{STATE_NORMAL, STATE_RECORDING, STATE_WANT_CANCLE}
	private RecorderStatus mCurrentStatus = RecorderStatus.STATE_NORMAL;
	private OnRecordOkListener onRecordOkListener;
	
	/**
	 * Both lengths are in seconds and are compared with mRecordTime, which MyTimeTask raises by
	 * one on each tick.
	 */
	private int minRecordTime = 2;
	private int maxDuration = 60;//最长录制时长
	private int mRecordTime;
	
	private final int whatTooShort = 0;//录音时间太短
	private final int whatGetVolume = 1;//获取音量
	private final int whatCountDown = 3;//倒计时
	private boolean isCountDown = false;//是否正在倒计时
	private boolean isWantCancel = false;//是否想取消录音
	private boolean isTouch = false;//是否正在按住
	private boolean isCancal = false;//取消（避免时间到，手指放开后，会有多次调用cancel数据）
	
	private String mVoicePath;
	
	private final RecorderDialogManager recorderDialogManager;
	private final RecorderManager recorderManager;
	
	public VoiceButton(Context context,AttributeSet attrs) {
		super(context, attrs);
		recorderDialogManager = new RecorderDialogManager(context);
		recorderManager = RecorderManager.getInstance();
		// The view registers itself so that preparedOk() is called once prepare() has finished.
		recorderManager.setPreparedOkListener(this);
	}
	
	/** 设置语音保存路径 */
	public void setVoicePath(String voicePath) {
		this.mVoicePath = voicePath;
	}
	
	public VoiceButton(Context context) {
		this(context,null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		// With no save path the event is not consumed and false is returned, so the button ignores
		// every press.
		if(!TextUtils.isEmpty(mVoicePath)){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTouch = true;
				boolean canRecorder = canRecorder();
				if(canRecorder){
					setButtonStatus(RecorderStatus.STATE_RECORDING);
					recorderDialogManager.showPrepareDialog();
					// prepare() runs only when the permission check passed.
					recorderManager.prepare(mVoicePath);
				}else{
					isTouch = false;
				}
				break;

			case MotionEvent.ACTION_UP:
				// Only a press that passed the permission check and was not already ended by the
				// countdown reaches complete().
				if(isTouch){
					complete();
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if(isTouch){
					if(wantToCancle(event.getX(), event.getY())){
						isWantCancel = true;
						setButtonStatus(RecorderStatus.STATE_WANT_CANCLE);
						recorderDialogManager.wantToCancle();
					}else {
						isWantCancel = false;
						setButtonStatus(RecorderStatus.STATE_RECORDING);
						if(!isCountDown){
							recorderDialogManager.showRecordingDialog();//录音中dialog
						}
					}
				}

				break;
			case MotionEvent.ACTION_CANCEL:
				// ACTION_CANCEL always discards: isCancal sends complete() into its first branch
				// whatever the recorded time.
				isCancal = true;
				complete();
				break;
			default:
				break;
			}
			result = true;
		}
		return result;
	}
	
	/**
	 * Branch order matters: a clip shorter than minRecordTime is dropped even in the cancel state,
	 * and only STATE_RECORDING stops the recorder and reports the clip to the listener.
	 */
	private void complete(){
		isTouch = false;
		if(isCancal){//取消，避免在手指放开后，会有多次调用cancel
			isCancal = false;
			recorderManager.cancle();
			recorderDialogManager.dismissDialog();
		}else if(mRecordTime < minRecordTime){//录音时间小于最小录音时长
			recorderDialogManager.showShortDialog();
			recorderManager.cancle();
			// The too-short dialog stays up for 500 ms before the whatTooShort message dismisses
			// it.
			handler.sendEmptyMessageDelayed(whatTooShort, 500);
		}else if(mCurrentStatus == RecorderStatus.STATE_RECORDING){
			recorderManager.stop();
			recorderDialogManager.dismissDialog();
			if(onRecordOkListener != null){
				onRecordOkListener.recordOk(mRecordTime, recorderManager.getCurrentSavePath(),recorderManager.getCurrentFileName());
			}
		}else {
			recorderManager.cancle();
			recorderDialogManager.dismissDialog();
		}
		isWantCancel = false;
		isCountDown = false;
		// reset() cancels timer and timeTask when preparedOk() has created them.
		reset();
	}
	
	/** 录音准备完成后回调，开始录音并计时 */
	@Override
	public void preparedOk() {
		recorderManager.start();//开始录音
		recorderDialogManager.showRecordingDialog();//录音中dialog
		mRecordTime = 0;
		timer = new Timer();
		timeTask = new MyTimeTask();
		// A delay of 0 makes the first tick run at once, so mRecordTime is 1 right after start and
		// 2 one second later; a release at that point is no longer too short.
		timer.schedule(timeTask, 0, 1000);
		// Starts the volume loop, which re-posts itself on every message until reset() ends it.
		handler.sendEmptyMessage(whatGetVolume);
	}
	
	private void reset(){
		mRecordTime = 0;
		if(timer != null){
			timer.cancel();
			timer.purge();
		}
		if(timeTask != null){
			timeTask.cancel();
		}
		// Removing the pending whatGetVolume messages ends the self-re-posting loop; the next
		// preparedOk() starts it again.
		handler.removeMessages(whatGetVolume);
		setButtonStatus(RecorderStatus.STATE_NORMAL);
	}
	
	/**
	 * Frees the recorder through release(); unlike complete(), it leaves the Timer, the Handler
	 * and the dialog untouched.
	 */
	public void exit(){
		if(recorderManager != null){
			recorderManager.release();
		}
	}
	
	private boolean wantToCancle(float x,float y){
		// Coordinates are relative to the button: any x outside 0..width or y outside
		// -100..height+100 counts as a request to cancel.
		return x < 0 || x > getWidth() || y < -YDISTANCE || y > getHeight() + YDISTANCE;
	}
	
	private void setButtonStatus(RecorderStatus status){
		// Skipping a state equal to the current one keeps repeated ACTION_MOVE events from
		// resetting the background and text each time.
		if(status != mCurrentStatus){
			mCurrentStatus = status;
			switch (mCurrentStatus) {
			case STATE_NORMAL:
				setBackgroundResource(R.drawable.btn_recoder_normal);
				setText("按住 说话");
				break;
			case STATE_RECORDING:
				setBackgroundResource(R.drawable.btn_recoding);
				setText("松开 结束");
				break;
			case STATE_WANT_CANCLE:
				setBackgroundResource(R.drawable.btn_recoding);
				setText("松开手指,取消发送");
				break;
			default:
				break;
			}
		}
	}
	
	private boolean canRecorder(){
		PackageManager pkm=J2WHelper.getInstance().getApplicationContext().getPackageManager();
		// Asks the package manager whether the app's package holds RECORD_AUDIO; on denial a toast
		// asks the user to enable it and the press is dropped.
		boolean has_permission =(PackageManager.PERMISSION_GRANTED == (pkm.checkPermission("android.permission.RECORD_AUDIO", J2WHelper.getInstance().getPackageName())));
		if(has_permission){
			return true;
		}else{
			J2WHelper.toast().show("请打开录音权限");
			return false;
		}
	}
	
	/**
	 * The no-argument Handler constructor binds to the thread that builds the view, so work from
	 * the Timer thread reaches the dialogs through these messages.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case whatGetVolume://录音中获取音量
				if(!isWantCancel && !isCountDown){//不取消并且不在倒计时
					recorderDialogManager.setVolumLevel(recorderManager.getVolumLevel(9));//设置录音音量
				}
				handler.sendEmptyMessage(whatGetVolume);
				break;
			case whatTooShort:
				recorderDialogManager.dismissDialog();
				break;
			case whatCountDown:
				recorderDialogManager.showCountDownDialog(msg.arg1); //录音时长接近最大录音时，给出倒计时提示
				// At arg1 0 the recording is ended here; complete() clears isTouch, so the
				// finger's later release does nothing.
				if(msg.arg1 == 0){
					complete();
				}
				break;
			default:
				break;
			}
		};
	};
	
	private Timer timer;
	private MyTimeTask timeTask;
	
	/**
	 * Runs on the Timer's own thread and touches the dialogs only by posting messages to handler.
	 */
	private class MyTimeTask extends TimerTask{
		@Override
		public void run() {
			mRecordTime++;//记录录音时间
			if(!isWantCancel){//不取消时，距最大录制时长不足10s开始倒计时
				// With maxDuration 60 the countdown starts at tick 50 with arg1 10 and reaches 0
				// at tick 60; Math.max keeps any later tick from posting a negative value, and
				// ticks while the finger is in the cancel area post nothing.
				if(mRecordTime >= (maxDuration - 10)){
					isCountDown = true;//倒计时
					int time = Math.max(maxDuration - mRecordTime, 0);
					handler.sendMessage(handler.obtainMessage(whatCountDown,time,0));
				}
			}
		}
	}
	
	/**
	 * recordOk receives the length in seconds, read before reset() clears it, plus the path and
	 * file name RecorderManager reports for the clip.
	 */
	public static interface OnRecordOkListener{
		public void recordOk(int recordTime,String path,String fileName);
	}
	
	public void setRecordOkListener(OnRecordOkListener onRecordOkListener) {
		this.onRecordOkListener = onRecordOkListener;
	}

}
