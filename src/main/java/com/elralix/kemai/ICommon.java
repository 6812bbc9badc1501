/*
 * Declares the app-wide common operations (login state, database merge, logout, friend list,
 * guide, photo saving, config and service loading, data commits and user level updates), and @Impl
 * binds the interface to KMCommon. Most methods carry @Background with a work type that picks the
 * kind of background thread the framework runs them on.
 */
package com.elralix.kemai;

import android.graphics.Bitmap;

import com.elralix.kemai.http.returnModel.UserModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import org.json.JSONObject;

@Impl(KMCommon.class)
public interface ICommon extends J2WICommonBiz {
    void checkMerge();

    /**
     * 自动登录
     */
    @Background(BackgroundType.HTTP)
    void autoLogin();

    @Background(BackgroundType.HTTP)
    void getInviteH5Url();

    /**
     * cache file service
     */
    public static final String CACHE_FILE_SERVICE = "cache_file_service";

    /**
     * 是否已经注册登陆
     */
    boolean isLogin();

    /**
     * 数据库合并
     */
    @Background(BackgroundType.SINGLEWORK)
    void MergeDB();

    void loadCoworkServiceMyApp();
    @Background(BackgroundType.WORK)
    void logout();

    @Background
    void getFriendList();


    /**
     * 引导
     */
    @Background(BackgroundType.WORK)
    void showGuide();

    /**
     * 保存登录状态
     * @param profile
     */
    @Background(BackgroundType.SINGLEWORK)
    void loginSaveState(UserModel.Profile profile);

    /*******************
     * camera
     ******************/
    @Background(BackgroundType.WORK)
    void savetPhoto(Bitmap bitmap);

    @Background
    void loadCoworkService();

    @Background
    void loadConfig();

    @Background
    void commitDeepShareData(JSONObject object);

    @Background
    void commitDevInfo(String ret);

    @Background(BackgroundType.SINGLEWORK)
    void intentContactAndAddNoteByTeyp(String estimateName, int proType, long verNumber, String cmpName);

    //同步错误数据
    @Background(BackgroundType.WORK)
    void deleteSyncErrorData();

    /**
     * One-argument overload; the two-argument updateUserVip below takes the user type and the vip
     * value separately, so the argument count picks which one runs.
     */
    @Background(BackgroundType.SINGLEWORK)
    void updateUserVip(int needLevel);
    /**
     * 更新用户加V等级
     * @param needLevel
     */
    @Background(BackgroundType.SINGLEWORK)
    void updateUserV(int needLevel);

    /**
     * 更新用户vip等级
     */
    @Background(BackgroundType.SINGLEWORK)
    void updateUserVip(int user_type,int vip);
}
