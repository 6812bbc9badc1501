/*
 * Runs a camera QR scanner screen. initViews opens the camera through CameraManager, attaches a
 * CameraPreview wired to previewCb and autoFocusCB, and animates a scan line. Each frame is
 * rotated to portrait, cropped to the on-screen scan frame by initCrop, and decoded with ZBar. A
 * non-empty result stops the preview; if the text contains "qrcode", it is parsed as JSON and its
 * qrcode value goes to UserIBiz.verifyQRCode. The previewing and barcodeScanned flags gate the
 * focus loop, the hint handler and reScan, while onPause releases the camera and onResume rebuilds
 * it.
 */
package com.elralix.kemai.common.threepart.qrcode;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dtr.zbar.build.ZBarDecoder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.scanlogin.ScanLoginFragment;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.IOException;
import java.lang.reflect.Field;

public class QRCodeScanFragment extends J2WFragment<AndroidIDisplay> implements UserUI.OnQRCodeVerifyListener {

    @BindView(R.id.capture_preview)
    FrameLayout scanPreview;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.tv_recognize_result)
    TextView tvRecognizeResult;

    /**
     * Moves the scan line from the top of its parent to 85% of the parent's height and back. The
     * animation is cancelled when a code is decoded and restarted by reScan.
     */
    TranslateAnimation animation;

    private Camera mCamera;
    private CameraPreview mPreview;
    private Handler autoFocusHandler;
    private Rect mCropRect = null;
    private CameraManager mCameraManager;
    /**
     * True from a decoded result until reScan runs; reScan does nothing while this flag is false.
     */
    private boolean barcodeScanned = false;
    /**
     * Gates both the focus loop and the hint messages. It is cleared when a code is found or the
     * camera is released.
     */
    private boolean previewing = true;

    private Runnable doAutoFocus = new Runnable() {
        // Set when the fragment is created and reset only after a hint fires. Neither reScan nor
        // onResume resets it, so the 30000 ms window runs from the last hint.
        long timestample = System.currentTimeMillis();
        long timeout = 30000;

        @Override
        public void run() {
            // Returning here without calling autoFocus ends the loop, because only autoFocusCB
            // reposts this runnable; reScan starts it again.
            if (!previewing)
                return;
            mCamera.autoFocus(autoFocusCB);
            // Once more than 30 s pass, message -1 shows the not-found hint and message 1 hides it
            // 3000 ms later, then the window restarts. For example, a scan started at 0 s shows
            // the hint on the first focus step after 30 s.
            if (System.currentTimeMillis() - timestample > timeout) {
                timestample = System.currentTimeMillis();
                if (autoFocusHandler != null) {
                    autoFocusHandler.sendEmptyMessage(-1);
                    Message msg = new Message();
                    msg.what = 1;
                    autoFocusHandler.sendMessageDelayed(msg, 3000);
                }
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.scan_login);
        toolbar().setTitleTextColor(getResources().getColor(R.color.white));
        toolbar().setBackgroundResource(R.color.black);
        initViews();
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_qrcode);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    private void initViews() {
        autoFocusHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!previewing)
                    return;
                // Message -1 shows the not-found hint and message 1 hides it; both are dropped
                // once previewing is false.
                switch (msg.what) {
                    case -1:
                        setRQCodeRecognizeVisbility(getString(R.string.qrcode_no_found), View.VISIBLE);
                        break;
                    case 1:
                        setRQCodeRecognizeVisbility(getString(R.string.qrcode_no_found), View.GONE);
                        break;
                }

            }
        };
        mCameraManager = new CameraManager(J2WHelper.getInstance());
        try {
            mCameraManager.openDriver();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera = mCameraManager.getCamera();
        mPreview = new CameraPreview(J2WHelper.getInstance(), mCamera, previewCb,
                autoFocusCB);
        scanPreview.addView(mPreview);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.85f);
        animation.setDuration(3000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setRepeatMode(Animation.REVERSE);
        scanLine.startAnimation(animation);
    }

    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Checked on every frame. While the device is offline, each frame shows the network
            // error and skips decoding.
            if (!AppUtils.isNetConnect()) {
                setRQCodeRecognizeVisbility(getString(R.string.net_error), View.VISIBLE);
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();

            // 这里数据存在问题，需要旋转处理
            byte[] rotatedData = new byte[data.length];
            // Rotates the first width*height bytes by 90° clockwise: source pixel (x, y) lands at
            // row x, column height-1-y of an image height pixels wide. For example, with width 4
            // and height 3, pixel (1, 0) goes to index 1*3+3-0-1 = 5. The rest of rotatedData
            // stays zero.
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++)
                    rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
            }
            // 宽高也要调整
            int tmp = size.width;
            // After the swap, width and height describe the rotated buffer handed to decodeCrop.
            size.width = size.height;
            size.height = tmp;

            initCrop();

            ZBarDecoder zBarDecoder = new ZBarDecoder();
            String result = zBarDecoder.decodeCrop(rotatedData, size.width, size.height, mCropRect.left, mCropRect.top,
                    mCropRect.width(), mCropRect.height());

            if (!TextUtils.isEmpty(result)) {
                // The preview and its callback stop before parsing, so no further frames are
                // decoded. barcodeScanned lets reScan resume later.
                previewing = false;
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                animation.cancel();
                barcodeScanned = true;
                try {
                    // Only text containing "qrcode" is parsed. For example, {"qrcode":"abc"}
                    // passes "abc" to verifyQRCode, and this fragment implements the verify
                    // listener through verifyQRCodeSuccess and verifyQRCodeFailed.
                    if (result.indexOf("qrcode") != -1) {
                        Gson gson = new Gson();
                        // A payload that is not valid JSON shows the invalid-code message and
                        // scanning restarts.
                        ScalToken scalToken = gson.fromJson(result, ScalToken.class);
                        biz(UserIBiz.class).verifyQRCode(scalToken.qrcode);
                    } else {
                        J2WHelper.toast().show(getString(R.string.error_qrcode));
                        reScan();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    J2WHelper.toast().show(getString(R.string.error_qrcode));
                    reScan();
                }
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // The success flag is ignored: after every focus attempt, doAutoFocus runs again 1000
            // ms later, which forms the repeating focus loop.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    /**
     * Clearing the handler, and what it still holds, also stops doAutoFocus from posting more hint
     * messages or focusing once the camera is gone.
     */
    private void releaseCamera() {
        // The null check turns the onDestroy call after onPause into a no-op. previewing and the
        // preview callback are cleared before release.
        if (mCamera != null) {
            previewing = false;
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            autoFocusHandler.removeCallbacksAndMessages(null);
            autoFocusHandler = null;
        }
    }

    //初始化截取的矩形区域
    private void initCrop() {
        // Resolution x and y are swapped because frames are rotated to portrait before decoding.
        int cameraWidth = mCameraManager.getCameraResolution().y;
        int cameraHeight = mCameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // The window location includes the status bar, so the bar's height is subtracted from the
        // top.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        // Scales the view rectangle to camera pixels, multiplying before dividing. For example, a
        // 1920x1080 resolution gives cameraWidth 1080 and cameraHeight 1920. A 720x1280 container
        // with a 600x600 frame at (240, 480) then yields Rect(360, 720, 1260, 1620).
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    private int getStatusBarHeight() {
        try {
            // Reads the status_bar_height resource id from the platform's internal dimen class by
            // reflection and converts it to pixels. Any failure returns 0, which leaves cropTop
            // uncorrected.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera that onPause released again, on a new preview.
        if (mCamera == null) {
            // Removes the old preview so initViews does not add a second one on top of it.
            scanPreview.removeView(mPreview);
            previewing = true;
            barcodeScanned = false;
            initViews();
        }
        // Acts only if a code had been decoded and no rebuild happened. After a rebuild,
        // barcodeScanned is false and this call does nothing.
        reScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera so that other apps can use it while this screen is away.
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    @Override
    public void verifyQRCodeSuccess(String data) {
        display().commitReplace(ScanLoginFragment.getInstance(data));
    }

    @Override
    public void verifyQRCodeFailed(String errmsg) {
        // The preview is still stopped at this point. Tapping the message runs onClick, which
        // hides it and restarts scanning through reScan.
        setRQCodeRecognizeVisbility(errmsg, View.VISIBLE);
        L.i(errmsg);
    }

    private void setRQCodeRecognizeVisbility(String str, int visibility) {
        // Shared by the network, not-found and verify-error messages, so each call overwrites the
        // previous text.
        tvRecognizeResult.setText(str);
        tvRecognizeResult.setVisibility(visibility);
    }

    class ScalToken {
        /**
         * Gson fills this from the "qrcode" JSON member and leaves it null when the payload lacks
         * that member.
         */
        public String qrcode;
    }

    public static Fragment getInstance() {
        Fragment fragment = new QRCodeScanFragment();
        return fragment;
    }

    @OnClick(R.id.tv_recognize_result)
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        reScan();
    }

    private void reScan() {
        if (barcodeScanned) {
            barcodeScanned = false;
            // The callback is attached before startPreview so that new frames are decoded. The
            // autoFocus call restarts the focus loop, which stopped while previewing was false.
            mCamera.setPreviewCallback(previewCb);
            mCamera.startPreview();
            previewing = true;
            animation.startNow();
            mCamera.autoFocus(autoFocusCB);
        }
    }
}
