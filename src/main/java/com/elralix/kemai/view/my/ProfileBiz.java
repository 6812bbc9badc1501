/*
 * Backs a user profile screen. It builds the profile list rows from the local database and fetches
 * from the server when work history or photos are missing there. It uploads the avatar, business
 * card and album photos as compressed images with the session cookie. It sends field edits through
 * updateUserInfo, whose integer code picks which screen and database update to apply once the
 * server accepts. Fields carry state between calls: mKMUser must be loaded by getUserLocalData
 * before the edit methods use it, and showTrade, showTrade2 and selectTrade must run in that
 * order. onPicClick records the tapped photo that onClick, onChoicePicResult and lookUserPic read
 * later. The usual start is setEmptyData, then checkLocalData, getUserLocalData and
 * getUserLocalMoreData.
 */
package com.elralix.kemai.view.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.returnModel.CooperationServicesModel;
import com.elralix.kemai.http.returnModel.ModelPurpose;
import com.elralix.kemai.http.returnModel.ModelSelectPurpose;
import com.elralix.kemai.http.returnModel.UserInfoModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.CardImgModel;
import com.elralix.kemai.model.common.ServicesModel;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.my.model.ModelDelUserPicPost;
import com.elralix.kemai.view.my.model.ModelUploadPic;
import com.elralix.kemai.view.my.model.ProfileModel;
import com.elralix.kemai.view.my.model.UpdateUserInfoModel;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.core.exception.J2WNotUIPointerException;
import j2w.team.modules.download.J2WContentType;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.download.J2WFromData;
import j2w.team.modules.download.J2WUploadBody;
import j2w.team.modules.download.J2WUploadHeader;
import j2w.team.modules.download.J2WUploadListener;
import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;
import kmt.sqlite.kemai.ServiceRegion;

/**
 * Also serves as the click listener for the view/edit/delete dialog that onPicClick opens,
 * receiving the chosen index in onClick.
 */
class ProfileBiz extends J2WBiz<IProfileActivity> implements IProfileBiz, DialogInterface.OnClickListener {
    /**
     * Current avatar location. getUserLocalData loads it from the database and a finished avatar
     * upload sets it to the compressed local file path. changeDescImg opens it in the picture
     * viewer.
     */
    private String headerUri;
    /**
     * True once the stored user has a non-blank portrait or an avatar update succeeds (case 262).
     * It decides whether changeDescImg shows a choice dialog or goes straight to image selection.
     */
    private boolean isHaveHeader = false;
    /**
     * Loaded only by getUserLocalData. setNickName, selectTrade and updateUserInfo cases 259 and
     * 260 call methods on it, so they need that load to have found a user.
     */
    private KMUser mKMUser;
    /**
     * Index into chaild1Datums stored by selectTrade and read back by updateUserInfo case 261
     * after the server accepts the trade change.
     */
    private int selectPosition;
    /**
     * Loaded from the file cache by showTrade. showTrade2 refuses to run while it is null.
     */
    private ServicesModel servicesModel;   //行业数据
    /**
     * Second-level trade entries of the top-level group picked in showTrade2. selectTrade and
     * updateUserInfo case 261 index into it.
     */
    private List<CooperationServicesModel.Chaild1Datum> chaild1Datums;
    //上传头像需要
    J2WDownloadManager j2WDownloadManager;
    /**
     * mFile and mResponse are set by the avatar upload callback just before updateUserInfo(…,
     * 262), whose branch passes them to ui().uploadSuccess.
     */
    File mFile;
    AvatarModel mResponse;
    
    /**
     * Filled by getUserData from the server. getUserLocalMoreData hands these lists to the screen
     * when the local database has no work experience or no photos.
     */
    private List<KMUserWorkExperience> kmUserWorkExperienceListServer = new ArrayList<>();
    private List<KMUserPicture> kmUserPictureListServer = new ArrayList<>();
    
    /**
     * Region looked up by updateUserRegion and persisted by updateUserInfo case 272 only after the
     * server accepts it.
     */
    private ServiceRegion serviceRegion;
    /**
     * Server ids of the selected purposes, as strings. getUserLocalData appends to it, and
     * updateUserPurposeData clears and rebuilds it.
     */
    private List<String> purposeIds = new ArrayList<>();
    /**
     * choicePicPosi, choicePicId and choicePicView are written together by onPicClick. choicePicId
     * is 0 when the tapped picture has no local id.
     */
    private int choicePicPosi;//选择图片列表显示号码
    private long choicePicId = 0;//选择图片主键
    private View choicePicView;//当前打开大图的view
    
    /**
     * Camera launch with request code 0.
     */
    @Override
    public void preparedCamera(Fragment fragment) {
        preparedCamera(fragment, 0);
    }

    Uri uri = null;

    /**
     * Requires mounted external storage. It creates an empty timestamp-named .jpg through
     * ImageUtils and starts the capture intent with that file as EXTRA_OUTPUT, so the photo is
     * written there. Without storage, or if no file is returned, only a toast is shown.
     */
    @Override
    public void preparedCamera(Fragment fragment, int request) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imageFile = ImageUtils.getDirctoryByName(System.currentTimeMillis() + ".jpg");
            if (imageFile != null) {
                L.e(imageFile.getAbsolutePath());
                // Deleting and recreating the file leaves an empty target. If createNewFile
                // throws, the trace is printed and the camera is still launched.
                if (imageFile.exists()) imageFile.delete();
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri mCameraUri = Uri.fromFile(imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);

                // The screen gets the target Uri before the capture starts, so it knows where to
                // read the photo when the result returns.
                ui().onCameraPrepared(mCameraUri);
                display(AndroidIDisplay.class).intentFromFragment(intent, fragment, request);
            } else {
                J2WHelper.toast().show("打开相机失败");
            }
        } else {
            J2WHelper.toast().show("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }
    }

    /**
     * Stops with a toast when offline. Otherwise it shows a loading dialog and compresses the
     * chosen image through CompressedUtils.saveBitmapFile. It uploads the compressed file as the
     * raw request body, unlike the card and album uploads, which use a J2WUploadBody.
     */
    @Override
    public void upLoadHeadImage(J2WActivity activity, String path) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }
        display(DialogIDisplay.class).dialogLoading(activity, "正在上传...");
        if (j2WDownloadManager == null) j2WDownloadManager = J2WHelper.downloader(1);
        final J2WUrl j2WUrl = http(UserHttp.class).getAvatarUrl();
        final File file = new File(path);
        // The compressed copy, not the original path, is uploaded and later kept as headerUri and
        // mFile.
        final File compressedFile = CompressedUtils.saveBitmapFile(file.getPath(), true);
        J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
        // The session cookie from config is the only header sent, authenticating the upload.
        j2WUploadHeader.headerName = "cookie";
        j2WUploadHeader.headerValue = KMHelper.config().cookie;

        List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<>();
        j2WUploadHeaders.add(j2WUploadHeader);

        j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, compressedFile, J2WContentType.IMAGE_PNG, new J2WUploadListener<AvatarModel>() {
            @Override
            public void onUploadComplete(int requestId, AvatarModel response) {
                // J2WNotUIPointerException is swallowed here and in onUploadFailed so that a
                // closed screen does not crash the callback.
                try {
                    // A non-zero errcode closes the dialog as failed and shows the server message.
                    // Nothing is saved in that case.
                    if (response.errcode != 0) {
                        display(DialogIDisplay.class).dialogCloseFailure("失败");
                        KMHelper.toast().show(response.errmsg);
                        return;
                    }
                    display(DialogIDisplay.class).dialogCloseSuccess("成功");
                    String url = response.ref;
                    L.d("photo url is " + url);

                    // The portrait URL is written to the database before the isUI check, so it is
                    // stored even when the screen is gone.
                    biz(IProfileBiz.class).saveUserPortrail(url);
                    L.i("上传完成");
                    // The remaining steps touch the screen. mFile and mResponse must be set before
                    // updateUserInfo because its case 262 reads them.
                    if (isUI()) {
                        mFile = compressedFile;
                        mResponse = response;
                        headerUri = compressedFile.getAbsolutePath();
                        UpdateUserInfoModel mode = new UpdateUserInfoModel();
                        mode.user_portrail = url;
                        // Code 262 selects the avatar branch of updateUserInfo, which calls
                        // uploadSuccess and sets isHaveHeader.
                        biz(IProfileBiz.class).updateUserInfo(mode, 262);//更新用户头像
                        KMHelper.config().saveAvatarUrl(true, url);
                        biz(ISessionListBiz.class).updateData();//更新首页数据
                    }
                } catch (J2WNotUIPointerException e) {
                }
            }

            @Override
            public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
                try {
                    display(DialogIDisplay.class).dialogCloseFailure("失败");
                } catch (J2WNotUIPointerException e) {
                }
            }

            @Override
            public void onUploadProgress(int requestId, long totalSize, long uploadedSize, int percent) {
                L.i("正在上传:请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:" + uploadedSize + " 百分比进度:" + percent);
            }
        });
    }

    @Override
    public void saveUserPortrail(String url) {
        impl(IUserDB.class).saveUserPortrail(url);
    }

    @Override
    public void changeDescImg(final ImageView imageView) {
        if (isHaveHeader)
            display(DialogIDisplay.class).showPhotoChoiceWay(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            KemaiMultiImageSelectorActivity.intent(1, true, 0, null);
                            break;
                        case 1:
                            LookPicActivity.intent(imageView, headerUri, 0);
                            break;
                    }
                }
            });
        else
            KemaiMultiImageSelectorActivity.intent(1, true, 0, null);
    }

    @Override
    public void cardCertify(final ImageView ivCardCertify, final String cardUrl) {
        if (StringUtils.isEmpty(cardUrl)) {
            KemaiMultiImageSelectorActivity.intent(1, true, 0, null, IProfileActivity.CODE_CERTIFY);
        } else {
            display(DialogIDisplay.class).showPhotoChoiceWay(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            KemaiMultiImageSelectorActivity.intent(1, true, 0, null, IProfileActivity.CODE_CERTIFY);
                            break;
                        case 1:
                            LookPicActivity.intent(ivCardCertify, cardUrl, 0);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Uploads the compressed image as a multipart file part with the cookie header. On success the
     * returned card_url goes through updateUserInfo code 263, which updates both the screen and
     * the database.
     */
    @Override
    public void upCradImage(J2WActivity j2WActivity, String path) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }
        display(DialogIDisplay.class).dialogLoading(j2WActivity, "正在上传...");
        if (j2WDownloadManager == null) j2WDownloadManager = J2WHelper.downloader(1);
        final J2WUrl j2WUrl = http(UserHttp.class).uploadUserCard();
        final File file = new File(path);
        final File compressedFile = CompressedUtils.saveBitmapFile(file.getPath(), true);
        J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
        j2WUploadHeader.headerName = "cookie";
        j2WUploadHeader.headerValue = KMHelper.config().cookie;

        List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<>();
        j2WUploadHeaders.add(j2WUploadHeader);

        //参数
        J2WUploadBody j2WUploadBody = new J2WUploadBody();
        j2WUploadBody.headerName = "Content-Disposition";
        j2WUploadBody.headerValue = "file";
        j2WUploadBody.file = compressedFile;

        j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, j2WUploadBody, J2WContentType.IMAGE_PNG, new J2WUploadListener<CardImgModel>() {
            // J2WNotUIPointerException is swallowed so a closed screen does not crash the
            // callback.
            @Override
            public void onUploadComplete(int requestId, CardImgModel response) {
                try {
                    L.i("上传完成");
                    if (response.errcode != 0) {
                        display(DialogIDisplay.class).dialogCloseFailure("失败");
                        KMHelper.toast().show(response.errmsg);
                    } else {
                        display(DialogIDisplay.class).dialogCloseSuccess("成功");
                        String url = response.reinfo.card_url;
                        L.d("photo url is " + url);
                        //请求更新
                        UpdateUserInfoModel model = new UpdateUserInfoModel();
                        model.card_url = url;
                        biz(IProfileBiz.class).updateUserInfo(model, 263);
                    }
                } catch (J2WNotUIPointerException e) {
                }
            }

            @Override
            public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
                try {
                    display(DialogIDisplay.class).dialogCloseFailure("失败");
                } catch (J2WNotUIPointerException e) {
                }
            }

            @Override
            public void onUploadProgress(int requestId, long totalSize, long uploadedSize, int percent) {
                L.i("正在上传:请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:" + uploadedSize + " 百分比进度:" + percent);
            }
        });
    }

    /**
     * Stores the card URL through IUserDB. upCradImage itself saves the URL through updateUserInfo
     * case 263 instead.
     */
    @Override
    public void saveCrad(String url) {
        impl(IUserDB.class).saveCardUrl(url);
    }

    @Override
    public void intentQrCodeActivity() {
        QrCodeActivity.intent();
    }

    /**
     * Stops with a toast when offline, otherwise fetches user info synchronously. Photos from the
     * server are used only when the database has none for this user. With 2 local pictures and 5
     * on the server, the screen gets the 2 local ones. Work experience is rebuilt from the server
     * each time. A non-zero errcode, null reinfo or any exception closes the screen.
     */
    @Override
    public void getUserData() {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }
        display(DialogIDisplay.class).dialogLoading("正在加载...");
        try {
            UserInfoModel responseMode = http(UserHttp.class).getUserInfo(new Object());
            // dialogCloseLoading is called both here and after the branches below.
            display(DialogIDisplay.class).dialogCloseLoading();
            if (responseMode.errcode == 0 && responseMode.reinfo != null) {
                if(responseMode.reinfo != null && responseMode.reinfo.userPhotoList != null) {
                    // The user id in config is parsed with Long.valueOf. A non-numeric value
                    // throws and lands in the catch, which closes the screen.
                    List<KMUserPicture> kmUserPictures = impl(IUserDB.class).getUserPics(Long.valueOf(KMHelper.config().userId));
                    if(kmUserPictures != null && kmUserPictures.size() >= 1){
                        kmUserPictureListServer = impl(IUserDB.class).getUserPics(Long.valueOf(KMHelper.config().userId));
                    }else{
                        // Cleared before filling so repeated calls do not pile up entries. Each
                        // server photo is also saved or replaced locally.
                        kmUserPictureListServer.clear();
                        for (UserInfoModel.PictureModel pictureModel : responseMode.reinfo.userPhotoList) {
                            KMUserPicture kmUserPicture = new KMUserPicture();
                            kmUserPicture.setUserId(Long.valueOf(KMHelper.config().userId));
                            kmUserPicture.setPicSId(pictureModel.photo_id);
                            kmUserPicture.setPicUrl(pictureModel.photoUrl);

                            kmUserPictureListServer.add(kmUserPicture);
                            impl(IUserDB.class).saveOrRepleaseUserPic(kmUserPicture);
                        }
                    }
                    ui().updateUserPicture(kmUserPictureListServer);
                }
                // Cleared even when the server sends no work list, but the screen is only updated
                // when a list is present.
                kmUserWorkExperienceListServer.clear();
                if(responseMode.reinfo != null && responseMode.reinfo.userWorkList != null) {
                    for (UserInfoModel.WorkExperience workExperience : responseMode.reinfo.userWorkList) {

                        KMUserWorkExperience kmUserWorkExperience = new KMUserWorkExperience();
                        kmUserWorkExperience.setUserId(Long.valueOf(KMHelper.config().userId));
                        kmUserWorkExperience.setWorkSId(workExperience.workSid);
                        kmUserWorkExperience.setWorkCompany(workExperience.company);
                        kmUserWorkExperience.setWordDuty(workExperience.post);
                        kmUserWorkExperience.setStartYear(workExperience.startYear);
                        kmUserWorkExperience.setStartMonth(workExperience.startMonth);
                        kmUserWorkExperience.setEndYear(workExperience.endYear);
                        kmUserWorkExperience.setEndMonth(workExperience.endMonth);
                        kmUserWorkExperience.setWorkExperience(workExperience.workDesc);

                        // Each server record is added to the list and saved through
                        // ICooperationDB.
                        kmUserWorkExperienceListServer.add(kmUserWorkExperience);
                        impl(ICooperationDB.class).saveWorkExperience(kmUserWorkExperience);
                    }
                    ui().updateUserWork(kmUserWorkExperienceListServer);
                }
            } else {
                ui().close();
            }
            display(DialogIDisplay.class).dialogCloseLoading();
        } catch (Exception e) {
            e.printStackTrace();
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().close();
        }
    }

    /**
     * Changes only the screen and the in-memory user. No server request or database write happens
     * here.
     */
    @Override
    public void setNickName(String name) {
        ui().setNickName(name);
        mKMUser.setRealName(name);
    }

    /**
     * Sends the edit synchronously. On errcode 0 the code picks what to apply: 258 gender, 259
     * post, 260 company, 261 trade, 263 card, 264 business description, 265 VIP customers, 262
     * avatar and 272 region. Any other code does nothing after the request. A null response shows
     * nothing, and a non-zero errcode or any exception shows the failure toast.
     */
    @Override
    public void updateUserInfo(UpdateUserInfoModel model, final int what) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }
        try {
            BaseModel response = http(UserHttp.class).updateUserInfo(model);
            if (response != null) {
                if (response.errcode == 0) {
                    switch (what) {
                        case 258://性别
                            ui().updateGender(model.user_gender);
                            // user_gender is parsed with Integer.valueOf for the database after
                            // the screen is updated. A non-numeric value throws into the catch,
                            // which shows the failure toast.
                            impl(IUserDB.class).updateGender(Integer.valueOf(model.user_gender));
                            break;
                        case 261:  //行业
                            // Reads chaild1Datums and selectPosition as selectTrade left them, so
                            // this code is only valid after selectTrade.
                            ui().updateUserTrade(chaild1Datums.get(selectPosition).name);
                            impl(IUserDB.class).saveUserTrade(chaild1Datums.get(selectPosition).serviceId, chaild1Datums.get(selectPosition).name);
                            break;
                        case 259:   //职位
                            ui().updateUserPost(model.user_post);
                            impl(IUserDB.class).updatePost(model.user_post);
                            mKMUser.setUserPost(model.user_post);
                            // The home logic is refreshed only if an IKemaiBiz instance currently
                            // exists, letting it reload the changed post.
                            if (KMHelper.isExist(IKemaiBiz.class)) {
                                biz(IKemaiBiz.class).getUserInfo();
                            }
                            break;
                        case 260://公司
                            ui().updateUserCompany(model.user_company);
                            impl(IUserDB.class).updateCompany(model.user_company);
                            mKMUser.setUserCompany(model.user_company);
                            if (KMHelper.isExist(IKemaiBiz.class)) {
                                biz(IKemaiBiz.class).getUserInfo();
                            }
                            break;
                        case 263://上传名片
                            ui().updateUserCard(model.card_url);
                            impl(IUserDB.class).updateCardUrl(model.card_url);
                            break;
                        case 265://客户指标
                            ui().updateUserVipCustomer(model.vip_customer);
                            impl(IUserDB.class).updateVipCustomer(model.vip_customer);
                            break;
                        case 262://头像
                            // Uses mFile and mResponse stored by the avatar upload callback.
                            // Setting isHaveHeader makes the next changeDescImg show the
                            // view/replace dialog.
                            ui().uploadSuccess(mResponse, mFile);
                            isHaveHeader = true;
                            break;
                        case 264://名片介绍
                            ui().updateUserBusiness(model.business_desc);
                            impl(IUserDB.class).updateBusiness(model.business_desc);
                            break;
                        case 272:  //地区
                            ui().updateUserRegion(model.region_name);
                            // Persists the region object found by updateUserRegion, not the name
                            // in the model.
                            impl(IUserDB.class).saveRegion(serviceRegion);
                            break;
                    }
                } else {
                    J2WHelper.toast().show("修改失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            J2WHelper.toast().show("修改失败");
        }
    }

    /**
     * regionName is the region name. It is looked up in the DB, and its code is sent as region_id with the
     * name.
     */
    @Override
    public void updateUserRegion(String regionName) {
        // Kept in the field so updateUserInfo case 272 can store the same region once the server
        // accepts it.
        serviceRegion = impl(ICooperationDB.class).getRegion(regionName);
        String regionId = serviceRegion.getRegionCode();

        UpdateUserInfoModel model = new UpdateUserInfoModel();
        model.region_id = regionId;//地区
        model.region_name = regionName;
        biz(IProfileBiz.class).updateUserInfo(model, 272);
    }


    /**
     * Returns the field itself, so the caller sees later clears and additions.
     */
    @Override
    public List<String> getPurposeIds() {
        return purposeIds;
    }

    /**
     * Null until getUserLocalData runs, or if the database has no user.
     */
    @Override
    public KMUser getUser() {
        return mKMUser;
    }

    /**
     * Reads the trade tree from the file cache entry "cache_file_service". It passes the top-level
     * names to the screen in list order, so a dialog index maps straight back to datumList.
     */
    @Override
    public void showTrade() {
        servicesModel = J2WHelper.fileCacheManage().readObjectFile("cache_file_service", ServicesModel.class);
        if (servicesModel == null) {
            J2WHelper.toast().show("行业数据初始化失败");
            return;
        }
        int size = servicesModel.datumList.size();
        String[] str = new String[size];
        for (int i = 0; i < size; i++)
            str[i] = servicesModel.datumList.get(i).name;
        ui().showTrade(str);
    }

    /**
     * Out-of-range indexes are ignored. For example, which = 2 with five groups stores group 2's
     * children in chaild1Datums and shows their names.
     */
    @Override
    public void showTrade2(int which) {
        if (servicesModel == null) {
            J2WHelper.toast().show("行业数据初始化失败");
            return;
        }
        if (which < 0 || which >= servicesModel.datumList.size())
            return;
        chaild1Datums = servicesModel.datumList.get(which).chaild1Datums;
        int size = chaild1Datums.size();
        String[] str = new String[size];
        for (int i = 0; i < size; i++)
            str[i] = chaild1Datums.get(i).name;
        ui().showTrade2(str);
    }

    /**
     * Out-of-range indexes are ignored. The in-memory user's trade name changes before the server
     * replies, and the serviceId is sent as a string under code 261.
     */
    @Override
    public void selectTrade(int which) {
        if (which < 0 || which >= chaild1Datums.size()) return;
        selectPosition = which;

        mKMUser.setUserTrade(chaild1Datums.get(which).name);//同步
        UpdateUserInfoModel infoModel = new UpdateUserInfoModel();
        infoModel.user_trade_id = String.valueOf(chaild1Datums.get(which).serviceId);
        biz(IProfileBiz.class).updateUserInfo(infoModel, 261);
    }

    /**
     * Rebuilds the first two rows, type 1 for user info and type 2 for the more-info title, from
     * the database. setItems replaces what the list showed, then getUserLocalMoreData(0) adds rows
     * 3 to 6.
     */
    @Override
    public void getUserLocalData() {
        List<ProfileModel> profileModelList = new ArrayList<>();

        ProfileModel modelInfo = new ProfileModel();//顶部信息
        ProfileModel modelMoreTitle = new ProfileModel();//更多信息
        ProfileModel modelMore = new ProfileModel();//更多信息
        ProfileModel modelworkExperience = new ProfileModel();//工作经历
        ProfileModel modelPicture = new ProfileModel();//个人相册
        ProfileModel modelFooter = new ProfileModel();//底部信息

        modelInfo.type = 1;//填写信息
        modelMoreTitle.type = 2;//标题  更多信息
        modelMore.type = 3;//添加更多信息
        modelworkExperience.type = 4;//工作经历
        modelPicture.type = 5;//添加产品相册
        modelFooter.type = 6;//底部信息

        //用户关注数据
        modelInfo.kmUserPurposeList = new ArrayList<>();
        //工作经历数据
        modelworkExperience.kmExperiencesList = new ArrayList<>();
        //获取个人信息
        mKMUser = impl(IUserDB.class).getUser();
        if (mKMUser != null) {
            modelInfo.kmUser = mKMUser;
            //用户头像
            headerUri = mKMUser.getUserPortrail();
            if (StringUtils.isNotBlank(mKMUser.getUserPortrail())) {
                isHaveHeader = true;
            }
        }

        //用户产品/业务名称
        List<KMUserService> kmUserServiceList = impl(ICooperationDB.class).getUserServiceList();
        modelInfo.kmUserServiceList = kmUserServiceList;

        //用户需求数据
        List<KMUserPurpose> kmUserPurposeList = impl(ICooperationDB.class).getSelectPurposeList();
        modelInfo.kmUserPurposeList = kmUserPurposeList;
        // getSelectPurposeList must return a list, since its size is read directly.
        for (int i = 0; i < kmUserPurposeList.size(); i++) {
            purposeIds.add("" + kmUserPurposeList.get(i).getPurposeSId());
        }

        //填充
        profileModelList.add(modelInfo);
        profileModelList.add(modelMoreTitle);
        ui().setItems(profileModelList);

        getUserLocalMoreData(0);
    }

    @Override
    public void setServiceData(String servicesNames) {
        String[] stringArrName = servicesNames.split(",");
        List<KMUserService> serviceList = new ArrayList<>();
        KMHelper.kmDBSession().getKMUserServiceDao().deleteAll();//先清空

        for (int i = 0; i < stringArrName.length; i++) {
            KMUserService kmUserService = new KMUserService();
            kmUserService.setUserId(Long.valueOf(KMHelper.config().userId));
            kmUserService.setServiceName(stringArrName[i]);
            serviceList.add(kmUserService);

            impl(ICooperationDB.class).saveUserService(kmUserService);
        }
        ui().updateUserService(serviceList);
    }

    /**
     * purposeIds is cleared first, so it matches the given list exactly before the screen is told.
     */
    @Override
    public void updateUserPurposeData(List<KMUserPurpose> kmUserPurposeList) {
        purposeIds.clear();
        for (int i = 0; i < kmUserPurposeList.size(); i++) {
            purposeIds.add("" + kmUserPurposeList.get(i).getPurposeSId());
        }

        ui().updateUserPurpose(kmUserPurposeList);
    }

    /**
     * An id of -1 marks the add-photo cell and opens the selector with requestCode_pic.
     * choicePicId then is -1, which is not above 0, so the upload callback saves a new row. Any
     * other picture opens a dialog whose index onClick handles.
     */
    @Override
    public void onPicClick(KMUserPicture kmCustomerPicture, int position, View view) {
        choicePicId = kmCustomerPicture.getId() != null ? kmCustomerPicture.getId() : 0;
        choicePicPosi = position;
        choicePicView = view;
        if(kmCustomerPicture.getId() != null && kmCustomerPicture.getId() == -1) {
            KemaiMultiImageSelectorActivity.intent(1, true, 0, null, requestCode_pic);
        }else {
            display(DialogIDisplay.class).dialogSingleChoice(R.string.edit,
                    new String[]{"查看大图", "修改", "删除"}, this);
        }
    }

    /**
     * Stops with a toast when offline. Otherwise it uploads the compressed photo with a photo_id
     * form field. That field carries the stored server id of the local row for choicePicId, or "0"
     * when no row is found. On success it saves the server's id and URL locally and refreshes the
     * album from the database.
     */
    @Override
    public void onChoicePicResult(final String mSelectPath) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }
        display(DialogIDisplay.class).dialogLoading("正在上传...");

        if (j2WDownloadManager == null) {
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        final J2WUrl j2WUrl = http(UserHttp.class).uploadUserPhoto();
        final File file = new File(mSelectPath);
        final File compressedFile = CompressedUtils.saveBitmapFile(file.getPath(), true);
        J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
        j2WUploadHeader.headerName = "cookie";
        j2WUploadHeader.headerValue = KMHelper.config().cookie;

        List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<>();
        j2WUploadHeaders.add(j2WUploadHeader);

        //参数
        J2WUploadBody j2WUploadBody = new J2WUploadBody();

        // Looks up the row chosen in onPicClick. Its server id tells the server which photo to
        // replace.
        KMUserPicture kmUserPicture = impl(IUserDB.class).getUserPic(choicePicId);

        j2WUploadBody.j2wFromData = new ArrayList<>();
        J2WFromData photoIdData = new J2WFromData();
        photoIdData.key = "photo_id";//为0时表示添加
        if(kmUserPicture != null) {
            photoIdData.value = kmUserPicture.getPicSId() + "";
        }else {
            photoIdData.value = "0";
        }
        j2WUploadBody.j2wFromData.add(photoIdData);


        j2WUploadBody.headerName = "Content-Disposition";
        j2WUploadBody.headerValue = "file";
        j2WUploadBody.file = compressedFile;

        j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, j2WUploadBody, J2WContentType.IMAGE_PNG, new J2WUploadListener<ModelUploadPic>() {
            @Override
            public void onUploadComplete(int requestId, ModelUploadPic modelUploadPic) {
                try {
                    if (modelUploadPic.errcode == 0) {
                        display(DialogIDisplay.class).dialogCloseSuccess("成功");
                        L.e("上传完成   " + modelUploadPic.getReinfo().getPhoto_id() + "    " + modelUploadPic.getReinfo().getPhoto_url());

                        KMUserPicture kmUserPicture = new KMUserPicture();
                        // The local id is set only for an existing row, so saveOrRepleaseUserPic
                        // replaces that row instead of inserting a new one.
                        if(choicePicId > 0){
                            kmUserPicture.setId(choicePicId);
                        }
                        kmUserPicture.setPicSId(Integer.parseInt(modelUploadPic.getReinfo().getPhoto_id()));
                        kmUserPicture.setPicUrl(modelUploadPic.getReinfo().getPhoto_url());
                        kmUserPicture.setUserId(Long.parseLong(KMHelper.config().getUserId()));

                        //保存图片到本地
                        KMHelper.impl(IUserDB.class).saveOrRepleaseUserPic(kmUserPicture);
                        if (isUI())
                            biz(IProfileBiz.class).updateUserPic();
                    } else {
                        display(DialogIDisplay.class).dialogCloseFailure("失败");
                        KMHelper.toast().show(modelUploadPic.errmsg);
                    }

                } catch (J2WNotUIPointerException e) {
                }
            }

            @Override
            public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
                try {
                    display(DialogIDisplay.class).dialogCloseFailure("失败");
                } catch (J2WNotUIPointerException e) {
                }
            }

            @Override
            public void onUploadProgress(int requestId, long totalSize, long uploadedSize, int percent) {
                L.i("正在上传:请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:" + uploadedSize + " 百分比进度:" + percent);
            }
        });

    }

    /**
     * The parameter shadows the field of the same name. Without a local row for that id nothing
     * happens. Otherwise it deletes synchronously on the server by server id, and on success
     * removes the local row by local id and refreshes the album.
     */
    @Override
    public void deleUserPic(long choicePicId) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }

        KMUserPicture kmUserPicture = impl(IUserDB.class).getUserPic(choicePicId);
        if(kmUserPicture != null){
            ModelDelUserPicPost modelDelUserPicPost = new ModelDelUserPicPost();
            // The server id is turned into an Integer by way of its string form.
            modelDelUserPicPost.photo_id = Integer.valueOf(kmUserPicture.getPicSId() + "");
            BaseModel baseModel = http(UserHttp.class).deleUserPic(modelDelUserPicPost);
            if (baseModel.errcode == 0) {
                KMHelper.toast().show("删除成功");
                impl(IUserDB.class).deleUserPic(choicePicId);

                biz(IProfileBiz.class).updateUserPic();
            }else{
                KMHelper.toast().show(baseModel.errmsg);
            }
        }
    }

    /**
     * Opens the viewer on every stored photo URL for this user, in database order. It starts at
     * the position and view recorded by onPicClick.
     */
    @Override
    public void lookUserPic() {
        List<KMUserPicture> kmUserPictures = impl(IUserDB.class).getUserPics(Long.valueOf(KMHelper.config().getUserId()));

        List<String> pics = new ArrayList<>();
        for (KMUserPicture kmUserPicture : kmUserPictures) {
            pics.add(kmUserPicture.getPicUrl());
        }
        LookPicActivity.intent(choicePicView, pics, choicePicPosi);
    }

    /**
     * Builds rows 3 to 6: more info with the first stored region, work experience, photos, and
     * footer. type is passed to addItems. If the database has no work records or no photos,
     * getUserData runs synchronously, and the server-filled lists are used. When both are empty,
     * getUserData runs twice.
     */
    @Override
    public void getUserLocalMoreData(int type) {
        List<ProfileModel> profileModelList = new ArrayList<>();
        ProfileModel modelMore = new ProfileModel();//更多信息
        ProfileModel modelworkExperience = new ProfileModel();//工作经历
        ProfileModel modelPicture = new ProfileModel();//个人相册
        ProfileModel modelFooter = new ProfileModel();//底部信息

        modelMore.type = 3;//添加更多信息
        modelworkExperience.type = 4;//工作经历
        modelPicture.type = 5;//添加产品相册
        modelFooter.type = 6;//底部信息

        //工作经历数据
        modelworkExperience.kmExperiencesList = new ArrayList<>();
        //个人照片
        modelPicture.kmUserPictureList = new ArrayList<>();

        //更多信息 --  地区
        modelMore.kmUser = mKMUser;

        List<KMUserRegion> kmUserRegionList = impl(IUserDB.class).getRegions();
        // Only the first stored region is shown.
        if(kmUserRegionList != null && kmUserRegionList.size() > 0) {
            modelMore.kmUserRegion = kmUserRegionList.get(0);
        }

        //底部信息
        modelFooter.kmUser = mKMUser;

        //工作经历
        List<KMUserWorkExperience> kmUserWorkExperienceList = impl(ICooperationDB.class).getWorkList();
        if(kmUserWorkExperienceList != null && kmUserWorkExperienceList.size() > 0) {
            modelworkExperience.kmExperiencesList = kmUserWorkExperienceList;
        }else {
            biz(IProfileBiz.class).getUserData();//当前数据没有 请求服务器最新数据
            modelworkExperience.kmExperiencesList = kmUserWorkExperienceListServer;
        }

        //用户照片
        List<KMUserPicture> kmUserPictureList = impl(IUserDB.class).getUserPics(Long.valueOf(KMHelper.config().userId));
        if(kmUserPictureList != null && kmUserPictureList.size() > 0){
            modelPicture.kmUserPictureList = kmUserPictureList;
        }else{
            biz(IProfileBiz.class).getUserData();//当前数据没有 请求服务器最新数据
            modelPicture.kmUserPictureList = kmUserPictureListServer;
        }
        modelworkExperience.titleName = "工作经历";
        modelPicture.titleName = "添加产品/个人照片";

        //填充
        profileModelList.add(modelMore);
        profileModelList.add(modelworkExperience);
        profileModelList.add(modelPicture);
        profileModelList.add(modelFooter);

        ui().addItems(profileModelList, type);
    }

    /**
     * Stores the purpose's check flag under its server id.
     */
    @Override
    public void updateCurrentDB(KMUserPurpose kmUserPurpose) {
        impl(ICooperationDB.class).updateUserPurpose(kmUserPurpose.getPurposeSId(), kmUserPurpose.getIsCheck());
    }

    /**
     * A non-null but empty purpose table triggers a fetch of all purposes, saved with isCheck 0.
     * Each of the user's selected ones is then marked 1, and getUserLocalData rebuilds the list. A
     * null or non-empty table skips the fetch. If an exception is thrown, it is only printed and
     * the list is not rebuilt.
     */
    @Override
    public void checkLocalData() {
        // 如果本地数据库为空，请求接口添加到数据库， 然后填充数据。
        List<KMUserPurpose> kmUserPurposes = impl(ICooperationDB.class).getPurposeList();
        if(kmUserPurposes != null && kmUserPurposes.size() < 1){
            try {
                ModelPurpose modelPurpose = http(UserHttp.class).getPurpose(new Object());
                if (modelPurpose.errcode != 0) {
                    J2WHelper.toast().show(modelPurpose.errmsg);//目标
                } else {
                    List<ModelPurpose.PurposeEntity> purposeEntityList = modelPurpose.reinfo.purposeList;

                    for (ModelPurpose.PurposeEntity purposeEntity : purposeEntityList) {
                        KMUserPurpose kmCustomerPurpose = new KMUserPurpose();
                        kmCustomerPurpose.setUserId(Long.valueOf(KMHelper.config().userId));
                        kmCustomerPurpose.setPurposeSId(Integer.valueOf(purposeEntity.purposeId));
                        kmCustomerPurpose.setPurposeName(purposeEntity.purposeame);
                        kmCustomerPurpose.setPurposeUrl(purposeEntity.purposeIcon);
                        kmCustomerPurpose.setPurposeColor(purposeEntity.purposeColor);
                        kmCustomerPurpose.setIsCheck(0);
                        //保存
                        impl(ICooperationDB.class).saveWorkPurpose(kmCustomerPurpose);
                    }
                }

                // Requested even when the purpose list request failed. Its ids only mark rows that
                // are already stored.
                ModelSelectPurpose selectPurpose = http(UserHttp.class).getUserPurpose(new Object());
                if (selectPurpose.errcode != 0) { //用户所选目标
                    J2WHelper.toast().show(selectPurpose.errmsg);
                } else {
                    List<ModelSelectPurpose.Reinfo> reinfoList = selectPurpose.reinfo;
                    if (reinfoList != null && reinfoList.size() > 0) {
                        for (ModelSelectPurpose.Reinfo reinfo : reinfoList) {
                            impl(ICooperationDB.class).updateUserPurpose(Long.valueOf(reinfo.purposeId), 1);
                        }
                    }
                }
                biz(IProfileBiz.class).getUserLocalData();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            biz(IProfileBiz.class).getUserLocalData();
        }
    }

    /**
     * Re-reads this user's photos from the database so the screen matches what was just saved or
     * deleted.
     */
    @Override
    public void updateUserPic() {
        List<KMUserPicture> kmUserPictureList = impl(IUserDB.class).getUserPics(Long.valueOf(KMHelper.config().userId));
        //最新数据接口给UI
        ui().updateUserPicture(kmUserPictureList);
    }

    /**
     * Re-reads work experience from the database and hands it to the screen.
     */
    @Override
    public void updateUserWork() {
        List<KMUserWorkExperience> kmUserWorkExperienceList = impl(ICooperationDB.class).getWorkList();
        //最新数据接口给UI
        ui().updateUserWork(kmUserWorkExperienceList);
    }

    /**
     * Shows the two top rows with empty models at once. checkLocalData then loads the data, and
     * getUserLocalData replaces these rows through setItems.
     */
    @Override
    public void setEmptyData() {
        //填写信息
        List<ProfileModel> profileModelList = new ArrayList<>();

        ProfileModel modelInfo = new ProfileModel();//顶部信息
        ProfileModel modelMoreTitle = new ProfileModel();//更多信息

        modelInfo.type = 1;//填写信息
        modelMoreTitle.type = 2;//标题  更多信息

        //填充
        profileModelList.add(modelInfo);
        profileModelList.add(modelMoreTitle);
        ui().setItems(profileModelList);

        biz(IProfileBiz.class).checkLocalData();//检查本地数据
    }

    /**
     * Passes the VIP customer value to the screen only, with no request or database write.
     */
    @Override
    public void updateVIP(int vipCustomer) {
        ui().setVIP(vipCustomer);
    }

    /**
     * Passes the value to the screen only.
     */
    @Override
    public void updateISV(int vipISV) {
        ui().setIsV(vipISV);
    }

    /**
     * Indexes follow the dialog array in onPicClick: 0 views large, 1 edits, 2 deletes. Edit keeps
     * choicePicId set, so the next onChoicePicResult sends that photo's server id and replaces the
     * same local row.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0://查看大图
                biz(IProfileBiz.class).lookUserPic();
                break;
            case 1://修改
                KemaiMultiImageSelectorActivity.intent(1, true, 0, null, requestCode_pic);
                break;
            case 2://删除
                biz(IProfileBiz.class).deleUserPic(choicePicId);
                break;
        }
    }
}
