/*
 * Activity that opens the camera when its preview surface appears and runs every preview frame
 * through ZXing until one decodes. The `decoding` flag gates the frames: a successful decode
 * clears it and passes the text to biz, and verifyQRCodeFailed sets it again so scanning resumes.
 * A verified web-login token opens the login confirmation screen and closes this one. The camera
 * is released when the surface is destroyed.
 */
package com.elralix.kemai.common.threepart.zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.scanlogin.ScanLoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import butterknife.BindView;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 扫二维码：相机预览的每一帧交给 ZXing 识别，识别到后按来源交给 biz——网页登录（FROM_WEB_LOGIN）
 * 校验登录码，扫码加好友（FROM_QRCODE）查对方资料；校验失败时显示原因并继续扫。
 */
public class CaptureActivityZXing extends J2WActivity<ICaptureZXingBiz> implements ICaptureActivityZXing,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.tv_recognize_result)
    TextView tvRecognizeResult;
    @BindView(R.id.capture_tips)
    TextView captureTips;

    /**
     * Opened in surfaceCreated and set back to null in surfaceDestroyed; null means no camera is
     * held.
     */
    private Camera camera;
    /**
     * True while frames should be decoded; set false during a biz check so the same code is not
     * submitted repeatedly.
     */
    private boolean decoding = true;
    /**
     * One reader reused for every frame; it is reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /** from：FROM_WEB_LOGIN 或 FROM_QRCODE */
    public static void intent(int from) {
        // The source value goes into the extras and is read back by biz through initBundle in
        // initData.
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_KEY, from);
        KMHelper.display(AndroidIDisplay.class).intent(CaptureActivityZXing.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_capture_zxing);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initBundle(getIntent().getExtras());
        scanPreview.getHolder().addCallback(this);
        // Moves the scan line from the top of its parent down to 90% of the parent height, every
        // 3000 ms, repeating forever.
        TranslateAnimation scan = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        scan.setDuration(3000);
        scan.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(scan);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Errors from opening or starting the camera, including a missing camera, end up in
            // the catch and are shown through the same message path as a failed code check.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            verifyQRCodeFailed(e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The frame callback is cleared before stopping and releasing so no frame arrives for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that come in while a result is being checked are ignored.
        if (!decoding || data == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The whole preview frame is used as the luminance source, with no crop to the scan
            // box and no horizontal flip.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            onDecoded(result.getText());
        } catch (ReaderException e) {
            // 这一帧里没有二维码
        } finally {
            // Runs after success and failure alike, so state from one frame never carries into the
            // next.
            reader.reset();
        }
    }

    /** 识别出的内容按来源交给 biz */
    void onDecoded(String text) {
        // Cleared first so later frames stop decoding while biz checks this text.
        decoding = false;
        tvRecognizeResult.setVisibility(View.GONE);
        // The source chosen when opening the screen decides which check runs; anything other than
        // FROM_QRCODE is treated as web login.
        if (biz().getKeyFrom() == FROM_QRCODE) {
            biz().checkAddFriendQrcode(text);
        } else {
            biz().verifyQRCode(text);
        }
    }

    @Override
    public void verifyQRCodeSuccess(String token) {
        // 在手机上确认网页登录
        ScanLoginActivity.intent(token);
        // finish() closes the scanner so going back from the login confirmation does not return
        // here.
        finish();
    }

    @Override
    public void verifyQRCodeFailed(String message) {
        tvRecognizeResult.setText(message);
        tvRecognizeResult.setVisibility(View.VISIBLE);
        // Re-enables decoding so the next frame is tried after the message is shown.
        decoding = true;
    }

    @Override
    public void setCaptureTips() {
        // Replaces the default tip text with the add-friend version.
        captureTips.setText(R.string.capture_tips_friend);
    }
}
