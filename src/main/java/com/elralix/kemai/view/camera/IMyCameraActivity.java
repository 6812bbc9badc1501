/*
 * Declares the callbacks MyCameraActivity implements so the biz can drive the camera UI, plus
 * bundle keys and launch-source codes; @Impl names MyCameraActivity.
 */
package com.elralix.kemai.view.camera;

import android.content.Context;
import android.graphics.Bitmap;

import j2w.team.core.Impl;

@Impl(MyCameraActivity.class)
interface IMyCameraActivity {
    int FROM_SCAN_CARD = 0;
    int FROM_CREAT_CARD = 1;

    /**
     * MyCameraActivity.intent writes its bundle entries under these three keys.
     */
    String FROM_KEY = "from";
    String IS_RETAKE = "isRetake";
    String LAST_UUID = "uuid";

    /**初始化拍照的页数**/
    void initPhotoCount();

    /**隐藏完成按钮**/
    void invisibleFinishBtn();

    /**拍照完成的状态**/
    void setPreviewState(Bitmap data);

    void setTakePhotoState();

    /**退出**/
    void exit();

    /**设置下一页变成完成**/
    void setNextPageToFinish();

    /**获取上下文**/
    Context getContext();

}
