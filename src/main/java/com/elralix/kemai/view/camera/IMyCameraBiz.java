/*
 * Declares the camera screen's operations, and @Impl names MyCameraBiz as its implementation.
 * Saving, uploading, deleting cards and deleting source files are marked @Background with
 * BackgroundType.WORK, while album handling is marked SINGLEWORK. The other operations carry no
 * annotation. getLastUUid and getFromKey expose the state that the activity reads back.
 */
package com.elralix.kemai.view.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.widget.ImageView;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(MyCameraBiz.class)
public interface IMyCameraBiz extends J2WIBiz {

    int MEDIA_TYPE_IMAGE = 0x01;//高质量大图
    int MEDIA_TYPE_LITTLE_IMAGE = 0x02;//低质量大图
    int MEDIA_TYPE_TEMP_IMAGE = 0x03;//用流显示的临时文件

    /**提取一些数据**/
    void initData(Bundle from);

     /**拍照*/
    void takePhoto();

    /**上传下一张名片**/
    @Background(BackgroundType.WORK)
    void uploadNextCard();

    /**保存照片**/
    @Background(BackgroundType.WORK)
    void savePhoto();

    /**删除上一张点名片**/
    @Background(BackgroundType.WORK)
    void deleteLastCard();


    /**取消拍照**/
    void cancel();

    /**删除源文件**/
    @Background(BackgroundType.WORK)
    void deleteSoueceFiles();

    /**下一页**/
    void nextPage();

    /**从相册导入**/
    void openAlbum();

    /**切换到拍照状态**/
    void setTakePhotoState();

    /**重新拍摄**/
    void retakePhoto();

    /**处理从相册选择的问价**/
    @Background(BackgroundType.SINGLEWORK)
    void handleFromAlbumPhotos(List<String> lists);

    /**取出next界面的动画**/
    void nextPageAnim(ImageView imageView);

    /**关闭相册**/
    void exit();

    /**跳转制作我的名片页面**/
    void intentToMakeMyCardActivity();

    /**跳转名片列表**/
    void intentToCardList();
    void intentCardList();

    /**
     * MyCameraActivity treats -1 from this as no previous card and then skips posting
     * ScanCardStartEvent.
     */
    long getLastUUid();

    int getFromKey();

    void setIsStartSCard();

    void updateCamera(Camera camera);
}
