/*
 * Sends a friend request to a user and updates related lists afterwards. initBundle reads the
 * target userId, the list position and keyFrom, rejects a missing userId, and then has getMyName
 * prefill the message. sendRequest maps keyFrom to a source code, posts the request, and on
 * success closes the screen through sendRequestSuccess. It also updates the new-friends list when
 * keyFrom is 1. updateDataBaseStatus saves a new status on the stored cooperation user and
 * refreshes that row of the cooperation list.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.widget.EditText;

import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.AddFriendModel;
import com.elralix.kemai.http.returnModel.AddFriendResultModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.INewFriendsListBiz;

import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.CooperationUser;
import kmt.sqlite.kemai.KMUser;

class CooperationSendFriendBiz extends J2WBiz<ICooperationSendFriendRequestActivity> implements ICooperationSendFriendBiz {

    /**
     * -1 marks a value missing from the bundle.
     */
    private long userId = -1;
    private int userPosition  = -1;
    private int keyFrom = -1;

    @Override
    public void initBundle(Bundle bundle) {
        userId = bundle.getLong("userId",-1);
        userPosition = bundle.getInt("userPosition",-1);
        keyFrom = bundle.getInt("keyFrom",-1);
        // userId is the only required extra; position and keyFrom may stay -1.
        if(userId == -1){
            throw new IllegalArgumentException("请传递user_id过来！！！");
        }

        // Runs after keyFrom is read, because getMyName chooses the message text from it.
        biz(ICooperationSendFriendBiz.class).getMyName();
    }

    @Override
    public void sendRequest(EditText etEditText){
        display(DialogIDisplay.class).dialogLoading("正在发送请求...");
        int source;
        // Mapping: keyFrom 0 gives source 1, FROM_COOPERATION gives source 3, and anything else,
        // including -1 and 1, gives source 2.
        if(this.keyFrom == 0){
            source = 1;//名片分享
        }else if(this.keyFrom == ICooperationSendFriendRequestActivity.FROM_COOPERATION){
            source = 3;//合作
        }else{
            source = 2 ; //生意伙伴发布
        }
        AddFriendModel addFriendModel = new AddFriendModel(userId,source,etEditText.getText().toString());
        AddFriendResultModel addFriendResultModel = http(CooperationHttp.class).sendAddFriendRequest(addFriendModel);

        if(addFriendResultModel.errcode == 0){
            display(DialogIDisplay.class).dialogCloseSuccess("发送成功");
            // Only a request started from keyFrom 1 updates the new-friends list, setting that
            // user's status to 2.
            if(this.keyFrom == 1){
                INewFriendsListBiz iNewFriendsListBiz = biz(INewFriendsListBiz.class);
                if(iNewFriendsListBiz != null){
                    iNewFriendsListBiz.updateFStatus(userId,2);
                }
            }

            if(ui() != null){
                ui().sendRequestSuccess();
            }
        }else{
            display(DialogIDisplay.class).dialogCloseLoading();
            KMHelper.toast().show(addFriendResultModel.errmsg);
        }
    }

    @Override
    public void updateDataBaseStatus(long userId,int status){
        CooperationUser cooperationUser = impl(ICooperationDB.class).getCooperatoinByUserId(userId);
        if(cooperationUser != null){
            cooperationUser.setStatus(status);
            impl(ICooperationDB.class).updateCooperation(cooperationUser);
        }
        // Notifies the list even when no stored user was found. userPosition is -1 when the screen
        // was opened without it.
        biz(ICooperationListBiz.class).notifyItem(userPosition);
    }

    @Override
    public void getMyName() {
        KMUser kmUser = impl(IUserDB.class).getUser()  ;
        if(ui() != null){
            // true selects the cooperation-referral wording for the prefilled text.
            ui().initEditText(kmUser.getRealName(),this.keyFrom == ICooperationSendFriendRequestActivity.FROM_COOPERATION);
        }
    }

}
