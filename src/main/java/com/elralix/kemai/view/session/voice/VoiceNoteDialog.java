/*
 * Shows the recording-state overlay for a voice note. A view animator switches between three
 * panels: child 0 while preparing, child 1 while recording or dragging up, and child 2 for a
 * too-long or too-short result. A shared text view and a last-seconds countdown layout are shown
 * or hidden to match. Each show method sets the panel, both visibilities and the text background,
 * so any state can follow any other. The five view fields are filled by
 * VoiceNoteDialog_ViewBinding and set to null on unbind, and only showRecordingStatus checks for
 * that state.
 */
package com.elralix.kemai.view.session.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class VoiceNoteDialog extends J2WFragment<IVoiceNoteDialogBiz> implements IVoiceNoteDialog {
    @BindView(R.id.second)
    TextView second;

    @BindView(R.id.viewAnimVoice)
    ViewAnimator viewAnim;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.lastSecondLayout)
    LinearLayout lastSecondLayout;

    @BindView(R.id.lastSecond)
    TextView lastSecond;


    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static VoiceNoteDialog getInstance() {
        return new VoiceNoteDialog();
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_voice_note_dialog);
        builder.toolbarIsOpen(false);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showPrepareStatus() {
        viewAnim.setDisplayedChild(0);
        lastSecondLayout.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        text.setText("准备录音");
        // Resource 0 clears any warning background left by showMoveUpStatus.
        text.setBackgroundResource(0);
    }

    @Override
    public void showRecordingStatus(int second, int countDown) {
        // Does nothing once the views are unbound, since the fields are null then.
        if (viewAnim != null) {
            viewAnim.setDisplayedChild(1);
            VoiceNoteDialog.this.second.setText(second + "");
            if (countDown <= 10) {
                lastSecond.setText(countDown + "");
                text.setVisibility(View.GONE);
                lastSecondLayout.setVisibility(View.VISIBLE);
            } else {
                text.setText("手指松开,取消录音");
                // 11 comes while the finger is dragged up, whose warning background stays.
                if (countDown != 11) {
                    text.setBackgroundResource(0);
                }
                lastSecondLayout.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMoveUpStatus() {
        viewAnim.setDisplayedChild(1);
        lastSecondLayout.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        text.setBackgroundResource(R.drawable.recorder_window_warm_text_bg);
        text.setText("手指松开,取消录音");
    }

    @Override
    public void showTooLong() {
        viewAnim.setDisplayedChild(2);
        lastSecondLayout.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        text.setText("录音时间超长");
        text.setBackgroundResource(0);
    }

    @Override
    public void showTooShort() {
        viewAnim.setDisplayedChild(2);
        lastSecondLayout.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        text.setText("时间过短");
        text.setBackgroundResource(0);
    }
}
