/*
 * Business contract bound by @Impl to CooperationAddFriendBiz. It is set up from the activity's
 * parameter Bundle, loads a person's data from the local user store or over HTTP, and turns the
 * response into a UserInfoModel. It also drives add, accept and send-message actions, remarks,
 * picture viewing and screen requests. Several methods carry @Background annotations naming an
 * HTTP or WORK type, and the rest carry none. CooperationThirdStepBiz.commit reads getUserSId from
 * here to open a P2P session.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elralix.kemai.http.returnModel.UserDataModel;
import com.elralix.kemai.view.cooperation.model.UserInfoModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(CooperationAddFriendBiz.class)
public interface ICooperationAddFriendBiz extends J2WIBiz {

    /**
     * Six distinct codes, 0 through 5, one for each FROM_ name.
     */
    int FROM_SEARCH = 0;
    int FROM_NEW_F = 1;
    int FROM_COMMONFRIEND = 2;
    int FROM_LOCAL = 3;
    int FROM_COOPERATION = 4;
    int FROM_SCAN_QRCODE = 5;

    /**
     * String keys whose text is the lowercase form of each constant's name, such as "key_sid" for
     * KEY_SID.
     */
    String KEY_FROM = "key_from";
    String KEY_SID = "key_sid";
    String KEY_REMARK = "key_remark";
    String KEY_NAME = "key_name";
    String KEY_PORTRAIL = "key_portrail";
    String KEY_STATUS = "key_status";
    String KEY_SOURCE = "key_source";
    void initBind(Bundle activityParamsBundle);

    void setBaseInfo(Bundle activityParamsBundle);

    void addFriend();/**
     * 加好友方法
     */

    @Background(BackgroundType.HTTP)
    void toSendMessage();/**
     * 发消息方法
     */

    @Background(BackgroundType.HTTP)
    void acceptFriend();/**
     * 接受好友申请方法
     */

    void clickButton();/**
     * 根据不同状态设置不同的场景参数
     */

    @Background(BackgroundType.WORK)
    void getDataFromLocalUser(long userSid);/**
     * 从本地数据用户数据库中获取信息
     * */

    @Background(BackgroundType.HTTP)
    void getDataFromHttp();/**
     * 网络请求获取好友信息
     */

    @Background(BackgroundType.WORK)
    void checkIsSelf();/**
     *  如果是自己，进行改页面的格式设置
     */

    /**
     * 意向行业和意向互联网服务请求
     */
    @Background(BackgroundType.WORK)
    void intentCooperationPurpose();/**
     * 检查意向合作类型是否为空
     * */

    @Background(BackgroundType.WORK)
    void ConvertDataToModel(UserDataModel responseUserDataModel);/**
     * 把请求的数据转换为业务模型
     */

    UserInfoModel getUserInfo();/**
     * 获取用户model
     */

    long getUserSId();/**
     * 获取用户sid
     */

    String getRealName();/**
     * 获取用户姓名
     */

    void setFriendSourceAndStatus(int friendSource, int friendStatus);/**
     * 设置好友来源和好友状态
     */

    String getRemark();/**
     * 从本地数据库获取备注姓名
     */

    void setOrUpdateRemark(String newRemark);/**
     * 更新备注姓名
     */

    void setRemark();
    void showMoreDialog();
    void showNecessaryInfoDialog(int changeType);

    void intentToLookPicture(ImageView imageView);
    void intentToLookPictures(View v, List<String> view ,int currentPosition);

    void cancelScreen();
    void requestScreen();
}
