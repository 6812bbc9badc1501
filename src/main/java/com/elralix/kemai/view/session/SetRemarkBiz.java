/*
 * Submits a friend's remark to the app server. On success it updates the local store, tells
 * observers, closes the screen and sets the same text as the friend's alias in NetEase IM.
 * initData keeps the friend id and old remark from the bundle, and submitFriendRemark uses that
 * id, so initData must run first.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.observer.ISetRemarkObserver;
import com.elralix.kemai.view.cooperation.ICooperationAddFriendBiz;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import j2w.team.core.J2WBiz;

import java.util.HashMap;
import java.util.Map;

class SetRemarkBiz extends J2WBiz<ISetRemarkActivity> implements ISetRemarkBiz {
    private long friendId;
    private String remark;

    @Override
    public void initData(Bundle savedInstanceState) {
        friendId = savedInstanceState.getLong("user_id");
        remark = savedInstanceState.getString("remark");
        if (StringUtils.isNotBlank(remark)){
            ui().setRemark(remark);
        }
    }

    /**
     * 提交备注
     * @param remarks
     */
    @Override
    public void submitFriendRemark(String remarks){
        display(DialogIDisplay.class).dialogLoading("正在提交...");
        IMFirendsPost imFirendsPost = new IMFirendsPost();
        imFirendsPost.remark = remarks;
        imFirendsPost.friend_id = friendId;
        // A blocking call whose result comes back as the return value; the loading dialog is
        // closed right after, whatever the outcome.
        BaseModel base = http(IMHttp.class).submitFriendRemark(imFirendsPost);
        display(DialogIDisplay.class).dialogCloseLoading();

        // A null reply or any nonzero errcode counts as failure and changes nothing locally.
        if (base!=null && base.errcode==0){
            biz(ICooperationAddFriendBiz.class).setOrUpdateRemark(remarks);
            biz(ISetRemarkBiz.class).updateRemark(friendId,remarks);

            //网易也更新下
            Map<FriendFieldEnum, Object> map = new HashMap<>();
            map.put(FriendFieldEnum.ALIAS, remarks);
            // The IM friend service takes the account as a String, so the numeric id is converted
            // with String.valueOf.
            NIMClient.getService(FriendService.class).updateFriendFields(String.valueOf(friendId), map);
        }else{
            KMHelper.toast().show("设置失败");
        }
    }

    /**
     * 备注本地更新
     * @param friendId
     * @param remark
     */
    @Override
    public void updateRemark(long friendId, String remark) {
        // Order is store first, then observers through ISetRemarkObserver, then ui().exit(), which
        // finishes the activity.
        impl(IIMDBNew.class).setUserRemark(friendId, remark);
        KMHelper.common(ISetRemarkObserver.class).onSetRemark(friendId, remark);
        ui().exit();
    }
}
