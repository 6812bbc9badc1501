/*
 * Runs a 60-second captcha countdown that ticks each second. Each tick writes the remaining
 * seconds plus a suffix into a TextView. When it ends, it shows a resource string and notifies an
 * optional listener. detach cancels the timer and drops the view and listener, so later callbacks
 * do nothing.
 */
package com.elralix.kemai.view.login.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

import j2w.team.modules.log.L;

public class CaptchaCountDownTimer extends CountDownTimer{

	/**接口*/
	ICaptchaCountDownTimer iCaptchaCountDownTimer;
	public static final long COUNTDOWNINTERVAL = 1000;
	/**
	 * 1000 ms × 60 = 60000 ms total.
	 */
	public static final long TIME = COUNTDOWNINTERVAL * 60;
	private TextView mTextView;
	private String mTickContentString;
	private int mFinishContentRid;
	/**
	 * Starts false, becomes true after any tick, and is false again after onFinish.
	 */
	private boolean isFinish = false;
	
	public CaptchaCountDownTimer(TextView textView, String tickContentString, int finishContentString) {
		super(TIME, COUNTDOWNINTERVAL);
		this.mFinishContentRid = finishContentString;
		this.mTickContentString = tickContentString;
		this.mTextView = textView;
	}

	/**
	 * setTextViewColor and setTextSize must not be called after this, since mTextView becomes
	 * null.
	 */
	public void detach(){
		cancel();
		mTextView = null;
		iCaptchaCountDownTimer = null;
	}
	
	public void setICaptchaCountDownTimer(
			ICaptchaCountDownTimer iCaptchaCountDownTimer) {
		this.iCaptchaCountDownTimer = iCaptchaCountDownTimer;
	}

	public void setTextViewColor(int colorId){
		mTextView.setTextColor(colorId);
	}
	
	public void setTextSize(float size){
		mTextView.setTextSize(size);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		if(mTextView != null){
			// Integer division truncates, e.g. 59500 ms gives 59, so the text becomes "59" plus
			// the suffix.
			long time = millisUntilFinished / 1000;
			if(iCaptchaCountDownTimer != null)
				iCaptchaCountDownTimer.onChangeTime(time);
			String tickContent = time + mTickContentString;			
			mTextView.setText(tickContent);
			isFinish = true;
		}
	}

	@Override
	public void onFinish() {
		if(mTextView != null){						
			mTextView.setText(mFinishContentRid);
			L.i("onFinish:" + mFinishContentRid);
			isFinish = false;
			if(iCaptchaCountDownTimer != null)
				iCaptchaCountDownTimer.onFinish();
		}
	}

	public boolean isFinish(){
		return isFinish;
	}
	public interface ICaptchaCountDownTimer{
		void onFinish();
		void onChangeTime(long time);
	}
}
