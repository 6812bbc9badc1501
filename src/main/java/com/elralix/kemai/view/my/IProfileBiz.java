/*
 * Profile logic contract, implemented by ProfileBiz. It covers local and remote user data,
 * pictures, trade choice, region, purposes and image uploads. Its @Background methods use WORK,
 * SINGLEWORK or HTTP. Only deleUserPic uses the default type, and only getUserData and
 * updateUserInfo use HTTP.
 */
package com.elralix.kemai.view.my;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.elralix.kemai.view.my.model.UpdateUserInfoModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.J2WActivity;

import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;

@Impl(ProfileBiz.class)
public interface IProfileBiz extends J2WIBiz {

    /**
     * Request codes 100 and 101, which differ from every 0x1xx code in IProfileActivity (257 and
     * up), so results from both sets cannot be confused.
     */
    int requestCode_pic = 100;

    int requestCode_pic_cut = 101;

    @Background(BackgroundType.WORK)
    void checkLocalData();

    /**
     * An overload also takes a requestCode; the one-argument form leaves the code to the
     * implementation.
     */
    void preparedCamera(Fragment fragment);

    void preparedCamera(Fragment fragment, int requestCode);

    void onPicClick(KMUserPicture bean, int position, View mView);

    @Background
    void deleUserPic(long id);
    @Background(BackgroundType.WORK)
    void lookUserPic();

    List<String> getPurposeIds();

    @Background(BackgroundType.SINGLEWORK)
    void updateCurrentDB(KMUserPurpose data);

    @Background(BackgroundType.WORK)
    void getUserLocalMoreData(int id);

    @Background(BackgroundType.WORK)
    void getUserLocalData();

    KMUser getUser();

    void setEmptyData();


    @Background(BackgroundType.HTTP)
    void getUserData();

    void setNickName(String user);

    @Background(BackgroundType.WORK)
    void setServiceData(String serviceName);

    void updateISV(int user);

    void updateVIP(int user);

    @Background(BackgroundType.WORK)
    void showTrade();

    @Background(BackgroundType.WORK)
    void showTrade2(int datas);

    void selectTrade(int i);

    @Background(BackgroundType.WORK)
    void updateUserWork();

    @Background(BackgroundType.WORK)
    void updateUserPic();

    void changeDescImg(ImageView mAvatar);

    @Background(BackgroundType.SINGLEWORK)
    void onChoicePicResult(String data);

    @Background(BackgroundType.WORK)
    void updateUserRegion(String data);

    void updateUserPurposeData(List<KMUserPurpose> data);

    /**
     * The upload methods take the J2WActivity along with the path string, while saveUserPortrail
     * and saveCrad take only a file path.
     */
    @Background(BackgroundType.SINGLEWORK)
    void upLoadHeadImage(J2WActivity activity, String data);

    @Background(BackgroundType.SINGLEWORK)
    void upCradImage(J2WActivity activity, String data);

    @Background(BackgroundType.SINGLEWORK)
    void saveUserPortrail(String filePath);

    @Background(BackgroundType.SINGLEWORK)
    void saveCrad(String filePath);

    void cardCertify(ImageView certify, String picPath);

    @Background(BackgroundType.HTTP)
    void updateUserInfo(UpdateUserInfoModel model, int type);

    void intentQrCodeActivity();
}
