/*
 * Runs the card-capture camera preview for this surface. surfaceCreated opens the camera and hands
 * it to IMyCameraBiz, and surfaceDestroyed releases it and hands over null, so the biz always
 * holds the live camera or null. A tap starts autofocus and shows the result on the FocusView.
 * isPreviewState blocks focusing and the preview restart on surface change while a taken photo is
 * on screen.
 */
package com.elralix.kemai.view.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.camera.IMyCameraBiz;

import j2w.team.J2WHelper;

/**
 * 拍名片的取景：打开后置相机预览，把相机交给IMyCameraBiz拍照，点按对焦；拍完后停在预览状态，continuePreview再继续取景
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private FocusView focusView;
    private CardRatioView rectView;
    /** 拍完照片、显示预览图时为true，此时不对焦 */
    private boolean isPreviewState;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    public void setRectView(CardRatioView rectView) {
        this.rectView = rectView;
    }

    public void setIsPreviewState(boolean isPreviewState) {
        this.isPreviewState = isPreviewState;
    }

    public void continuePreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Turns the preview 90 degrees so it appears upright in a portrait screen.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            // On any failure, the camera is released if it was opened, so it is not held, and the
            // biz below receives null.
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            KMHelper.toast().show("无法打开相机，请检查相机权限");
        }
        // This runs after both success and failure, so the biz is always told the current camera,
        // possibly null.
        J2WHelper.biz(IMyCameraBiz.class).updateCamera(mCamera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // While a taken photo is shown, a surface change does not restart the preview, so the
        // frozen frame stays until continuePreview is called.
        if (!isPreviewState) {
            continuePreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // The biz is told null so it stops using the camera that was just released.
        J2WHelper.biz(IMyCameraBiz.class).updateCamera(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focusing starts only when a finger lifts, a camera is open, the live preview is showing
        // and a FocusView has been set.
        if (event.getAction() == MotionEvent.ACTION_UP && mCamera != null && !isPreviewState && focusView != null) {
            focusView.showAt(event.getX(), event.getY());
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusView.onFocused(success);
                }
            });
        }
        // Always returns true, which consumes the down event so that the later up event reaches
        // this view.
        return true;
    }
}
