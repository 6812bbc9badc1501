/*
 * Gathers helpers shared across screens: input method and camera setup, copying picked images,
 * uploading images and head pictures, OCR card loading and state changes, adding contacts as
 * customers, bulk data download and upload, and bitmap loading. Most of these are void @Background
 * calls. The methods without @Background are popInputMethod, both preparedCamera overloads,
 * startChoicedCountTextAnim, closeDownloadAllData and closeUploadAllData. getBitmap is @Background
 * yet is handed a CircularImageView, and it is the only method here marked @J2WRepeat.
 */
package com.elralix.kemai.biz;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import cn.ocrsdk.uploadSdk.OcrBackCards;
import cn.ocrsdk.uploadSdk.OcrCard;
import cn.ocrsdk.uploadSdk.OcrServer;

import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.impl.CommonBiz;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.service.callback.ISCanCardCallBack;
import com.elralix.kemai.view.im.model.IMAttachMent;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.modules.threadpool.J2WRepeat;

import java.util.ArrayList;
import java.util.List;

@Impl(CommonBiz.class)
public interface CommonIBiz extends J2WIBiz {
    //打开输入法
    void popInputMethod(EditText editText);

    //获取xml菜单中内容
    @Background
    void getMenu();

    //准备进入相机界面
    void preparedCamera(Fragment fragmentFromClass);

    /**
     * Overload of preparedCamera that takes an int code alongside the fragment; the one-argument
     * form passes no code.
     */
    void preparedCamera(Fragment fragmentFromClass, int code);

    //拍照异步执行
    @Background(BackgroundType.WORK)
    void getPicsFromCamera(String imagePath);

    //进入相册
    @Background(BackgroundType.WORK)
    void getPhotoAlbums();

    //拷贝图片路径
    @Background(BackgroundType.WORK)
    void copyPickImages2Cach(ArrayList<AddNoteModel.NoteAttachment> selectedImages);

    //拷贝即时通讯图片路径
    @Background(BackgroundType.WORK)
    void copyIMPickImages2Cach(ArrayList<IMAttachMent> selectedImagesIm);

    //拍照上传转圈动画
    void startChoicedCountTextAnim(TextView textView);

    //上传图片名片
    @Background(BackgroundType.WORK)
    void uploadImg();

    //初始化
    @Background
    void loadAppStartFile(int loadType);

    //从ocr拍照获取
    @Background(BackgroundType.SINGLEWORK)
    void ocrCardLoading(OcrCard[] ocrCards);

    //从ocr拍照获取 不入客户库
    @Background(BackgroundType.SINGLEWORK)
    void ocrCardLoadingNotImportCustomer(OcrCard[] ocrCards);

    //ocr ：图片加载
    @Background(BackgroundType.WORK)
    void ocrCardLoadInfo(OcrServer ocrServer, OcrBackCards backCard);

    //修改ocr状态
    @Background(BackgroundType.SINGLEWORK)
    void ocrCardState(ISCanCardCallBack callBack, String cardId, int state);

    //添加联系人到客户
    @Background(BackgroundType.SINGLEWORK)
    void addCustomerFromContact(List<String> cardIds, String lis);

    //添加联系人到客户
    @Background(BackgroundType.SINGLEWORK)
    void addCustomerFromContact(List<String> cardIds);

    //更新头像
    @Background(BackgroundType.WORK)
    void upLoadHeadImage(String path);

    //微信赠送礼物
    @Background
    void getGiftApi();

    //检查通讯录
    @Background(BackgroundType.WORK)
    void autoContactToClient(CommonUI.OnContactListener listener);

    //下载数据
    @Background
    void downloadAllData();

    //下载完成
    void closeDownloadAllData();

    //上传数据
    @Background
    void uploadAllData();

    //上传完成
    void closeUploadAllData();

    //加载本地项目的图片
    @Background
    @J2WRepeat
    void getBitmap(List<Uri> urls, int type, CircularImageView headView);
}
