/*
 * Loads gift and invitation data through GiftHttp and reports the outcome through GiftSetUI
 * listeners. Several calls and every error path also close the loading dialog shown by the
 * display. Callbacks fire only on success or when data is present; other outcomes produce no
 * callback.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.biz.GiftIBiz;
import com.elralix.kemai.biz.callback.GiftSetUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.GiftHttp;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.giftset.model.ModelGiftAlert;
import com.elralix.kemai.view.giftset.model.ModelGiftInvateInfo;
import com.elralix.kemai.view.giftset.model.ModelGiftSet;

import java.util.ArrayList;

public class GiftBiz extends BaseBiz<AndroidIDisplay> implements GiftIBiz {


    /**
     * Closes the loading dialog after the base handling, so a failed request does not leave it
     * open. The two methods below do the same.
     */
    @Override
    public void errorHttp(String method) {
        super.errorHttp(method);
        display().dialogCloseLoading();
    }

    @Override
    public void errorNetWork(String method) {
        super.errorNetWork(method);
        display().dialogCloseLoading();
    }

    @Override
    public void errorUnexpected(String method) {
        super.errorUnexpected(method);
        display().dialogCloseLoading();
    }

    /**
     * 获取礼物列表
     *
     */
    @Override
    public void getGiftList(){
        ModelGiftSet modelGiftSet = http(GiftHttp.class).getGiftList();
        ArrayList<ModelGiftSet.ModelGift> giftList = modelGiftSet.reinfo;
        // A null or empty gift list is reported through the no-data callback.
        if (giftList != null && giftList.size() > 0) {
            //有数据
            ui(GiftSetUI.GetGiftListListener.class).hasGiftList(giftList);
        } else {
            ui(GiftSetUI.GetGiftListListener.class).hasNoGiftList();
        }
    }

    /**
     * 获取赠送礼物提醒
     */
    @Override
    public void alertGift(){
        ModelGiftAlert baseModel = http(GiftHttp.class).alertGift();
        // The config flag is set before the UI is told, and only when errcode is 0 and alert
        // equals 1.
        if (baseModel.errcode == 0 && baseModel.reinfo.alert == 1) {
            AppConfig.getInstance().setShowGiftSet();
            ui(GiftSetUI.AlertGiftListListener.class).giftAlert();
        }
    }

    /**
     * 获取分享信息
     */
    @Override
    public void getInviteInfo(){
        ModelGiftInvateInfo model = http(GiftHttp.class).getInviteInfo();
        ModelGiftInvateInfo.Reinfo info = model.reinfo;
        // The dialog closes even when no info arrives, although the callback fires only for
        // non-null info. The h5 variant below does not close it.
        display().dialogCloseLoading();
        if (info != null) {
            ui(GiftSetUI.GetInviteInfoListListener.class).getInviteInfo(info);
        }
    }

    /**
     * 获取分享信息h5
     */
    @Override
    public void getInviteInfo_h5(){
        ModelGiftInvateInfo model = http(GiftHttp.class).getInviteInfo_h5();
        ModelGiftInvateInfo.Reinfo info = model.reinfo;
        if (info != null) {
            ui(GiftSetUI.GetInviteInfoListListener.class).getInviteInfo(info);
        }
    }

    /**
     * 是否接受邀请
     * @param invite_by
     */
    @Override
    public void doInvite(String invite_by){
        BaseModel baseModel = http(GiftHttp.class).doInvite(invite_by);
        // Any non-zero errcode ends without a callback.
        if (baseModel.errcode == 0) {
            ui(GiftSetUI.DoInviteListener.class).doInvite();
        }
    }

    /**
     * 点击领取
     * @param gift_id
     */
    @Override
    public void clickGift(String gift_id){
        // The response is not used and no callback is sent.
        http(GiftHttp.class).clickGift(gift_id);
    }

    /**
     * 接受邀请h5
     * @param invite_by
     */
    @Override
    public void doInvite_h5(String invite_by){
        // Works like doInvite but uses the h5 request and listener.
        BaseModel baseModel = http(GiftHttp.class).doInvite_h5(invite_by);
        if (baseModel.errcode == 0) {
            ui(GiftSetUI.DoInviteH5Listener.class).doInvite_h5();
        }
    }

}
