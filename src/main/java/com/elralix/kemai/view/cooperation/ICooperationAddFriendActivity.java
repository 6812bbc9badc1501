/*
 * Screen contract bound by @Impl to CooperationAddFriendActivity. It lets callers exit, switch to
 * the network-error or content layout, and fill in the remark, base info, screen state, bottom
 * button text, portrait and label items.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.http.returnModel.UserDataModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CooperationAddFriendActivity.class)
interface ICooperationAddFriendActivity {

    String USER_ID = "userId";
    String USER_POSITION = "userPosition";

    void exit();
    void changeToErrorNetworkLayout();
    boolean getContentLayoutVisible();
    void showContentLayout();
    void setOrUpdateRemark(String newRemark);
    void setUserBaseInfo(UserDataModel.UserInfo userBaseInfo);
    void setScreenIconVisible(boolean visiblity);
    void setScreenContent(int screenType, boolean isRead);
    void setButtomBtn(String text);
    void setUserImage(String userImage);
    void setItems(List<Object> userLabelList);
}
