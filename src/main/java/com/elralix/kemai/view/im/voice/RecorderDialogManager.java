/*
 * Shows a recording dialog whose ViewAnimator switches among five panels (prepare, recording,
 * cancel, too short and countdown) while the tip text and its background change with each state.
 * showPrepareDialog builds the dialog and finds its views on first use, and it must run first.
 * Every other method does nothing unless the dialog exists and is showing.
 */
package com.elralix.kemai.view.im.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class RecorderDialogManager {

    private Context mContext;

    private Dialog mDialog;
    private ImageView mVolume;

    private ViewAnimator viewAnimDialogRecorder;

    /**
     * setDisplayedChild treats these as child positions, so they follow the order of the
     * animator's children in recorder_dialog.
     */
    private  int PREPARE =0,RECORDING =1,CANCEL =2,TOOSHORT=3,COUNTDOWN=4;

    private TextView mCountDown,mTips;

    public RecorderDialogManager(Context context) {
        mContext = context;
    }

    public void showPrepareDialog() {



        // Views are looked up only once; later calls reuse them and only reset the tip text and
        // the panel.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.Theme_AudioDialog);
            View v = LayoutInflater.from(mContext).inflate(R.layout.recorder_dialog,null);
            viewAnimDialogRecorder = ButterKnife.findById(v,R.id.viewAnimDialogRecorder);
            mVolume = ButterKnife.findById(v,R.id.recorder_dialog_volume);
            mCountDown = ButterKnife.findById(v,R.id.recorder_window_countdown);
            mTips = ButterKnife.findById(v,R.id.recoder_window_tips);
            mDialog.setContentView(v);
        }

        mTips.setText("手指上滑,取消发送");
        viewAnimDialogRecorder.setDisplayedChild(PREPARE);
        mDialog.show();
    }

    public void showRecordingDialog() {

        if (mDialog != null && mDialog.isShowing()) {
            // Clears the warning background that wantToCancle or showShortDialog may have set.
            mTips.setBackgroundResource(0);
            mTips.setText("手指上滑,取消发送");
            viewAnimDialogRecorder.setDisplayedChild(RECORDING);
        }
    }

    public void wantToCancle() {
        if (mDialog != null && mDialog.isShowing()) {
            mTips.setText("松开手指,取消发送");
            mTips.setBackgroundResource(R.drawable.recorder_window_warm_text_bg);
            viewAnimDialogRecorder.setDisplayedChild(CANCEL);
        }
    }

    /**
     * Clears the warning background before hiding, so the next showing starts plain.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mTips.setBackgroundResource(0);
            mDialog.dismiss();
        }
    }

    /**
     * Also switches to the recording panel, then looks up the mipmap named volume plus level, so
     * level 3 loads volume3; a level with no such resource yields id 0.
     */
    public void setVolumLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            viewAnimDialogRecorder.setDisplayedChild(RECORDING);

            int resId = mContext.getResources().getIdentifier("volume" + level, "mipmap",
                    mContext.getPackageName());
            mVolume.setImageResource(resId);
        }
    }

    public void showShortDialog(){

        if (mDialog != null && mDialog.isShowing()) {

            mTips.setBackgroundResource(R.drawable.recorder_window_warm_text_bg);
            viewAnimDialogRecorder.setDisplayedChild(TOOSHORT);
            mTips.setText("录音时间太短");
        }

    }

    public void showCountDownDialog(int track){

        if (mDialog != null && mDialog.isShowing()) {
            mTips.setBackgroundResource(0);
            mTips.setText("");
            mCountDown.setText(track+"");
            viewAnimDialogRecorder.setDisplayedChild(COUNTDOWN);
        }

    }

}
