/*
 * Shows a non-cancelable progress dialog with a spinning icon and optional text, then lets a
 * caller swap the spinner for a success or failure icon and close the dialog after a pause. The
 * message may come from the factory arguments or from setMessage; showMessage writes it to the
 * screen only once the views are bound, and initData shows whatever was stored before that.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;

import butterknife.BindView;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 * 加载中对话框：转圈和一行文字；dismissWithSuccess / dismissWithFailure 换成对勾或叉并显示结果，
 * 停留片刻后关闭
 */
public class LoadingDialogFragment extends J2WDialogFragment<ILoadingDialogBiz> implements ILoadingDialogFragment {

    /**
     * Argument key under which getInstance(String) stores the message for initData to read.
     */
    private static final String KEY_MESSAGE = "message";
    /**
     * Milliseconds the success or failure icon and its text stay on screen before the dialog
     * closes.
     */
    private static final long RESULT_DELAY = 1000;

    @BindView(R.id.textview_message)
    TextView tvMessage;
    @BindView(R.id.imageview_success)
    ImageView ivSuccess;
    @BindView(R.id.imageview_failure)
    ImageView ivFailure;
    @BindView(R.id.imageview_progress_spinner)
    ImageView ivProgressSpinner;

    private String message;

    public static LoadingDialogFragment getInstance() {
        return new LoadingDialogFragment();
    }

    public static LoadingDialogFragment getInstance(String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.dialog_loading);
        return builder;
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setCancelable(false);
        // An argument fills in the message only when none was set earlier, so a setMessage call
        // made before the view exists wins over the factory value.
        if (message == null && getArguments() != null) message = getArguments().getString(KEY_MESSAGE);
        showMessage();
        // The spinner makes one full turn per second around the icon's centre and repeats until
        // dismissWithResult clears it.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        ivProgressSpinner.startAnimation(spin);
    }

    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    public void setMessage(int resId) {
        setMessage(getString(resId));
    }

    public void setValue(String value) {
        setMessage(value);
    }

    private void showMessage() {
        if (tvMessage != null) {
            tvMessage.setText(message);
            // A null message hides the text row, as happens with the no-argument factory.
            tvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void dismissWithSuccess(String value) {
        dismissWithResult(ivSuccess, value);
    }

    public void dismissWithFailure(String value) {
        dismissWithResult(ivFailure, value);
    }

    private void dismissWithResult(ImageView result, String value) {
        // Without bound views there is nothing to show, so the dialog closes at once.
        if (tvMessage == null) {
            dismissAllowingStateLoss();
            return;
        }
        ivProgressSpinner.clearAnimation();
        ivProgressSpinner.setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
        setMessage(value);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay may outlive the fragment, so isAdded skips dismissing one that has
                // already been removed.
                if (isAdded()) dismissAllowingStateLoss();
            }
        }, RESULT_DELAY);
    }
}
