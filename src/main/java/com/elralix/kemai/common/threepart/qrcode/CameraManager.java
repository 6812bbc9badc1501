/*
 * Wraps opening the default Camera for QR scanning and reading its preview size, turning open
 * failures into IOException.
 */
package com.elralix.kemai.common.threepart.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import java.io.IOException;

/**
 * 扫码用的相机：打开后部相机，给出预览分辨率（横屏方向的宽、高）
 */
public class CameraManager {

    private final Context context;
    private Camera camera;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if a camera is already open, so repeated calls reuse the same instance;
     * Camera.open() failures surface as a RuntimeException and are rethrown as IOException so
     * callers handle one exception type.
     */
    public void openDriver() throws IOException {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        // Camera.open() returns null when the device has no back-facing camera, which is reported
        // the same way as an open failure.
        if (camera == null) throw new IOException("no camera");
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Precondition: openDriver must have succeeded first, otherwise camera is null here.
     */
    public Point getCameraResolution() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }
}
