/*
 * Drives one lazily built recording dialog. Its ViewAnimator switches between five child panels,
 * selected by the indexes PREPARE through COUNTDOWN (0 to 4), and a tips line sits beside them.
 * showPrepareDialog must run first, because it builds the dialog and finds its views. Every other
 * method does nothing unless that dialog exists and is showing. VoiceButton calls these methods as
 * its touch and timer state changes.
 */
package com.elralix.kemai.view.session.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class RecorderDialogManager{

	private Context mContext;
	private Dialog mDialog;
	private ImageView mVolume;
	private TextView mTips;
	private TextView mCountDown;

    /**
     * Child indexes for viewAnimDialogRecorder; they must match the order of the ViewAnimator's
     * children in recorder_dialog.
     */
    private int PREPARE = 0 ;
    private int RECORDING = 1 ;
    private int CANCEL = 2;
    private int TOOSHORT = 3;
    private int COUNTDOWN = 4;

    private ViewAnimator viewAnimDialogRecorder;

	public RecorderDialogManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 显示准备录音的dialog
	 */
	public void showPrepareDialog() {

        // The dialog is built and its views looked up only on the first call; later calls reuse
        // them with the first context.
        if (mDialog == null) {
            mDialog = new Dialog(mContext , R.style.Theme_AudioDialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.recorder_dialog , null);
            viewAnimDialogRecorder = ButterKnife.findById(view, R.id.viewAnimDialogRecorder);
            mVolume = ButterKnife.findById(view,R.id.recorder_dialog_volume);
            mCountDown = ButterKnife.findById(view,R.id.recorder_window_countdown);
            mTips = ButterKnife.findById(view,R.id.recoder_window_tips);
            mDialog.setContentView(view);
        }
        mTips.setText("手指上滑,取消发送");
        viewAnimDialogRecorder.setDisplayedChild(PREPARE);
		mDialog.show();

	}

	/**
	 * 显示录音的dialog
	 */
	public void showRecordingDialog() {
		if (mDialog!=null&&mDialog.isShowing()) {
            // Clears any warning background left behind by wantToCancle or showShortDialog.
            mTips.setBackgroundResource(0);
            mTips.setText("手指上滑,取消发送");
            viewAnimDialogRecorder.setDisplayedChild(RECORDING);
		}
	}

	/**
	 * 显示想要取消的dialog
	 */
	public void wantToCancle() {
		if (mDialog!=null&&mDialog.isShowing()) {
			mTips.setText("松开手指,取消发送");
            mTips.setBackgroundResource(R.drawable.recorder_window_warm_text_bg);
            viewAnimDialogRecorder.setDisplayedChild(CANCEL);
		}
	}

	/**
	 * 销毁dialog
	 */
	public void dismissDialog() {
		if (mDialog!=null&&mDialog.isShowing()) {
            mTips.setBackgroundResource(0);
            mDialog.dismiss();
		}
	}
	
	/**
	 * 设置录制的音量
	 */
	public void setVolumLevel(int level){
		if (mDialog!=null&&mDialog.isShowing()) {
            viewAnimDialogRecorder.setDisplayedChild(RECORDING);
			// Looks up a mipmap named "volume" followed by the level, so level 3 finds volume3; if
			// no such resource exists, getIdentifier returns 0.
			int resId = mContext.getResources().getIdentifier("volume"+level, "mipmap", mContext.getPackageName());
			mVolume.setImageResource(resId);
		}
	}

	public void showShortDialog() {
		
		if (mDialog!=null&&mDialog.isShowing()) {
            mTips.setBackgroundResource(R.drawable.recorder_window_warm_text_bg);
            viewAnimDialogRecorder.setDisplayedChild(TOOSHORT);
			mTips.setText("录音时间太短");
		}
	}
	
	public void showCountDownDialog(int timeInt){
		if (mDialog!=null&&mDialog.isShowing()) {
            // Blanks the tips line and shows the remaining seconds as text, so a timeInt of 10
            // appears as "10".
            mTips.setBackgroundResource(0);
            mTips.setText("");
			mCountDown.setText(timeInt + "");
            viewAnimDialogRecorder.setDisplayedChild(COUNTDOWN);
		}
	}
}
