/*
 * Push-to-talk button. A press checks the record permission, shows the prepare dialog and asks the
 * shared recorder to prepare. preparedOk then starts recording, a one-second Timer and a
 * self-repeating volume loop on the Handler. Moving outside the button switches to the cancel
 * state. Release, a cancelled touch, or a countdown reaching 0 runs complete, which discards the
 * take, rejects a short one, or stops the recorder and hands the file to OnRecordOkListener. reset
 * stops the timer and volume loop and restores the button; exit also drops the listener and
 * releases the recorder.
 */
package com.elralix.kemai.view.session.voice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.manage.RecorderManager;
import com.elralix.kemai.view.session.ISessionBiz;

import j2w.team.J2WHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceButton extends Button implements RecorderManager.OnPreparedOkListener {
	private final RecorderDialogManager recorderDialogManager;

	// 已经开始录音时，手指滑出按钮上下多少距离便可以取消录制
	private final int YDISTANCE = 100;

	// 录音结束的接口回调
	private OnRecordOkListener onRecordOkListener;

    // 定义一个枚举对象来表示录音时按钮的状态值
    private enum RecorderStatus {
        // 普通的状态
        STATE_NORMAL,
        // 正在录音状态
        STATE_RECORDING,
        // 想要取消状态
        STATE_WANT_CANCLE
    }

	// 默认状态值
    private RecorderStatus mCurrentStatus = RecorderStatus.STATE_NORMAL;

	// 录音的时间
	private int mRecordTime;
	/**
	 * A new timer is created in each preparedOk and cancelled in reset. Its task runs on the
	 * timer's own thread, so mRecordTime and isCountDown are written off the thread that handles
	 * touches.
	 */
	private MyTimeTask timeTask;
	private Timer timer;
	
	// 最短录音时间
    private int minRecordTime = 2;
    /**
     * Both limits are in timer ticks of one second. A take under minRecordTime (2) is rejected,
     * and the countdown shows maxDuration minus the elapsed ticks.
     */
    private int maxDuration = 60;
	
	// 时间太短弹出提示时对应Handler的what
	private final int whatTooShort = 0;
	// 录音状态改变时对应Handler的what
	private final int whatGetVolume = 1;
	// 弹出倒计时信息对应Handler的what
	private final int whatCountDown = 3;
	// 是否正在倒计时标志位
	private boolean isCountDown = false;

	/**
	 * Set by ACTION_MOVE while the finger is out of bounds; while it is set, volume updates and
	 * countdown posts are paused.
	 */
	private boolean isWantCancel = false;
    private boolean isTouch = false;

	/**
	 * Set only on ACTION_CANCEL, so that complete takes the discard path; complete clears it
	 * again.
	 */
	private boolean isCancal;


	// Handler获取消息后更改dialog视图
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the looper of the thread that built this view, which turns timer and
			// recorder state into dialog changes.
			switch (msg.what) {
			case whatTooShort:
				recorderDialogManager.dismissDialog();
				break;
			// Re-posts itself with no delay, so the recorder volume is polled continuously until
			// reset removes the pending whatGetVolume messages.
			case whatGetVolume:
				// 当没有想要取消状态时，改变音量的阶段
				if (!isWantCancel && !isCountDown) {
					// 设置音量级别
					recorderDialogManager.setVolumLevel(KMHelper.mediaRecorder().getVolumLevel(9));
				}

				// 循环发送消息改变录制状态
				handler.sendEmptyMessage(whatGetVolume);
				break;
			case whatCountDown:
				recorderDialogManager.showCountDownDialog(msg.arg1);
				// A countdown of 0 means maxDuration has been reached, so the take ends as if the
				// finger had been released.
				if (msg.arg1 == 0) {
					complete();
				}
				break;
			default:
				break;
			}
		}

	};

	public VoiceButton(Context context) {
		this(context, null);
	}

	public VoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		recorderDialogManager = new RecorderDialogManager( context ) ;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// 获取按下的标记
		switch (event.getAction()) {
		// 手指按下
		case MotionEvent.ACTION_DOWN:

            isTouch = true;
            // Without the permission, the press is dropped and isTouch stays false, so later MOVE
            // and UP events are ignored.
            boolean canRecorder = canRecorder();
            if (canRecorder) {
				// 设置当前状态为正在录制
				setButtonStatus(RecorderStatus.STATE_RECORDING);
				// 显示初始录制的dialog
				recorderDialogManager.showPrepareDialog();
            } else {
                isTouch = false;
                break;
            }

			// 先做开始录音的准备工作
			KMHelper.mediaRecorder().setPreparedOkListener(this);

            // Any playback is stopped before preparing. The recorder later calls preparedOk,
            // because this button was registered as its listener just above.
            KMHelper.media().stop();
            KMHelper.biz(ISessionBiz.class).closePlayAudio();
            KMHelper.mediaRecorder().prepare();
			// 准备完成后回调preparedOk()方法
			break;
		// 手指松开
		case MotionEvent.ACTION_UP:
      // Only a press that passed the permission check ends a recording here.
      if(isTouch)
		  complete();
			break;
		// 手指移动
		case MotionEvent.ACTION_MOVE:
            if(isTouch){
                // Out of bounds switches to the cancel state; back in bounds returns to recording,
                // but the recording panel is not shown over an active countdown.
                if (wantToCancle(event.getX(), event.getY())) {
                    isWantCancel = true;
                    setButtonStatus(RecorderStatus.STATE_WANT_CANCLE);
                    recorderDialogManager.wantToCancle();
                } else {
                    isWantCancel = false;
                    setButtonStatus(RecorderStatus.STATE_RECORDING);

                    if (!isCountDown) {
                        recorderDialogManager.showRecordingDialog();
                    }
                }
            }

			break;
		// 触摸被取消
    	case MotionEvent.ACTION_CANCEL:
		// Runs complete even when isTouch is false, after marking the take for discard.
		isCancal = true;
		  complete();
		break;
		}
		
        return true;
    }



	private void complete() {
      isTouch = false;
		// 判断是否被取消、录音时间是否过短，或是否处于想要取消状态
      if(isCancal){
		  isCancal = false;
		  KMHelper.mediaRecorder().cancle();
		  // 隐藏dialog
		  recorderDialogManager.dismissDialog();
      }else{
     		// 录音时间过短录音内容无效
     		if (mRecordTime < minRecordTime ) {
     			recorderDialogManager.showShortDialog();
     			KMHelper.mediaRecorder().cancle();
     			// 延迟dialog
     			handler.sendEmptyMessageDelayed(whatTooShort, 500);
     		} else
             if (mCurrentStatus == RecorderStatus.STATE_RECORDING) {
     			// 这里执行录音正常结束的方法
     			KMHelper.mediaRecorder().stop();
     			// 录音结束隐藏dialog
     			recorderDialogManager.dismissDialog();
     			// 录音回调
     			if (onRecordOkListener != null) {
     				//判断文件是不是存在
     				File file = new File(KMHelper.mediaRecorder().getCurrentSavePath());
     				// recordOk is called only if the recorder's current save path names an
     				// existing, non-empty file. An empty file shows a toast instead, and a missing
     				// file produces nothing.
     				if (file != null && file.exists() && file.isFile()) {
     					//判断文件的长度不为空
     					if (file.length() > 0) {
     						// 将最终录音结果发送回调
     						onRecordOkListener.recordOk(mRecordTime, KMHelper.mediaRecorder().getCurrentSavePath(), KMHelper.mediaRecorder().getCurrentFileName());
     					}else{
                         KMHelper.toast().show(R.string.recorder_tip);
     					}
     				}

     			}

     		} else {
     			// Reached when the status is not recording, as in the cancel state, so the take is
     			// discarded.
     			KMHelper.mediaRecorder().cancle();
     			recorderDialogManager.dismissDialog();
     		}
      }

		// Cleared so that the next press starts with no pause or countdown flags set.
		isWantCancel = false;
		isCountDown = false;

  	// 重置时间和状态回调
  	reset();
	}

	@Override
	public void preparedOk() {
		try {
			// 音频文件准备完成，可以开始录音
            KMHelper.mediaRecorder().start();
            // dialog开始显示正在录制
            recorderDialogManager.showRecordingDialog();

            // The task runs at once and then every 1000 ms, so mRecordTime counts started seconds;
            // a release 1.5 s in reads 2.
            mRecordTime = 0;
            timer = new Timer();
            timeTask = new MyTimeTask();
            timer.schedule(timeTask, 0, 1000);

			// Handler发送消息改变dialog状态
			handler.sendEmptyMessage(whatGetVolume);
		} catch (Exception e) {
			// A failed start stops the timer and the volume loop, restores the button, and shows a
			// toast.
			reset();
			KMHelper.toast().show("录音异常请重试!!");
		}
	}
	
	/**
	 * 重置时长和状态 
	 */
	private void reset(){
	       // 恢复初始录制时间
        mRecordTime = 0;
        // timer is null until the first preparedOk, so a reset before any recording only clears
        // the volume loop and the button.
        if(timer != null) {
        	// timer清除
        	timer.cancel();
        	timer.purge();  
        	timeTask.cancel();
        }
		// Ends the volume loop that preparedOk started.
		handler.removeMessages(whatGetVolume);
		// 重置按钮状态
		setButtonStatus(RecorderStatus.STATE_NORMAL);
	}
	
	public void exit() {
		// Afterwards no recordOk is delivered, because the listener is null, and the shared
		// recorder is released.
		reset();
		recorderDialogManager.dismissDialog();
		onRecordOkListener = null;
		// 关闭录制
		KMHelper.mediaRecorder().release();
	}
	
	// 判断想要取消还是录音状态
	private boolean wantToCancle(float x, float y) {
		// x outside 0 to the width counts as cancel, while y gets 100 px of slack: with a height
		// of 80, y from -100 to 180 still counts as recording.
		if (x < 0 || x > getWidth()) {
			return true;
		}
		if (y < -YDISTANCE || y > getHeight() + YDISTANCE) {
			return true;
		}

		return false;
	}
	
    // 根据状态改变按钮
    private void setButtonStatus(RecorderStatus status) {
		// Ignores repeats of the current state, so ACTION_MOVE does not reset the background and
		// text on every event.
		if (status != mCurrentStatus) {
			mCurrentStatus = status;
		} else {
			return;
		}

		switch (mCurrentStatus) {

		case STATE_RECORDING:
			// 当处于正在录音时，改变按钮
			setBackgroundResource(R.drawable.btn_recoding);
			setText("松开 结束");
			break;
		case STATE_WANT_CANCLE:
			// 当处于想要取消时，改变按钮
			setBackgroundResource(R.drawable.btn_recoding);
			setText("松开手指,取消发送");
			break;
		case STATE_NORMAL:
			// 当在普通状态时，改变按钮
			setBackgroundResource(R.drawable.btn_recoder_normal);
			setText("按住 说话");
			break;
		}
    }
    
    private boolean canRecorder() {
    	boolean has_permission = false;
		PackageManager pkm = J2WHelper.getInstance().getApplicationContext().getPackageManager();
		// checkPermission returns 0, which is PackageManager.PERMISSION_GRANTED, when the app
		// holds RECORD_AUDIO.
		has_permission = (pkm.checkPermission("android.permission.RECORD_AUDIO", J2WHelper.getInstance().getPackageName()) == 0);
    	if(has_permission){
    		return true;
    	}else{
    		J2WHelper.toast().show("请打开录音权限");
    		return false;
    	}
    }
		
	@Override
	protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
	}

	public void setRecordOkListener(OnRecordOkListener onRecordOkListener) {
		this.onRecordOkListener = onRecordOkListener;
	}
    
	// 通过接口提供回调
	// 录制结束后回调
	public interface OnRecordOkListener {
		/**
		 * Receives the counted seconds, plus the recorder's current save path and file name.
		 */
		void recordOk(int recordTime, String filePath, String fileName);
	}
	
	private class MyTimeTask extends TimerTask {
		@Override
		public void run() {
			mRecordTime++;
			if (!isWantCancel) {
				// From the 50th tick, the task posts maxDuration minus the tick count, clamped at
				// 0: tick 50 posts 10 and tick 60 posts 0, which ends the recording. While
				// isWantCancel is set, nothing is posted, but the count keeps rising.
				if (mRecordTime >= 50){
					isCountDown = true;
					int countDown = Math.max(maxDuration - mRecordTime, 0);
					handler.sendMessage(handler.obtainMessage(whatCountDown, countDown, 0));
				}
			}
		}
	}
}
