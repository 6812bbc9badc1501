/*
 * SurfaceView that shows an externally supplied Camera's preview: when the surface is created it
 * attaches the camera to it, and on each size or format change it restarts the preview with
 * portrait rotation, the frame callback and one autofocus. The camera, frame callback and focus
 * callback all come from the constructor; this view never opens or releases the camera.
 */
package com.elralix.kemai.common.threepart.qrcode;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：竖屏显示，每一帧交给 previewCallback，开始预览后自动对焦一次
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        // Registers this view for its own surface lifecycle, which drives surfaceCreated and
        // surfaceChanged below.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            // If attaching fails the preview stays blank, but surfaceChanged still runs and starts
            // the preview.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // 预览出不来就不扫
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) return;
        // Preview is stopped before changing orientation and callback and restarted after, since
        // the settings are applied to a stopped preview.
        camera.stopPreview();
        // Rotates the landscape sensor image by 90 degrees so it displays upright in portrait.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        // Autofocus is requested only after startPreview, once per surface change; any refocusing
        // is up to the supplied callback.
        camera.autoFocus(autoFocusCallback);
    }

    /**
     * Leaves the camera untouched; stopping and releasing it is not done here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
