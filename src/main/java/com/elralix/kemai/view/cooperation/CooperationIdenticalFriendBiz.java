/*
 * Loads the friends listed for one user in a single request and turns them into rows for the
 * identical-friend screen. init must run first: it reads the uid and creates the marker row that
 * loadList appends. loadList maps each returned entry to a CooperationUser and ends the list with
 * a no-more marker. It reports data, empty or error to the screen and closes the spinner in every
 * path.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.IdenticalPostModel;
import com.elralix.kemai.http.returnModel.IdenticalFriendModel;
import com.elralix.kemai.view.cooperation.model.LoadMoreModel;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CooperationUser;

class CooperationIdenticalFriendBiz extends CooperationListBiz<ICooperationIdenticalFriendActivity>
implements ICooperationIdenticalFriendBiz{
    long userSId;
    LoadMoreModel loadMoreModel;

    @Override
    public void init(Bundle savedInstanceState) {
        userSId = savedInstanceState.getLong("key_uid");
        loadMoreModel = new LoadMoreModel();
    }

    @Override
    public void loadList() {
        try{
            //获取服务端数据
            IdenticalPostModel postModel = new IdenticalPostModel();
            postModel.uid = userSId;
            // lastId is fixed at 0, so each call fetches from the start and a refresh replaces the
            // list rather than extending it.
            postModel.lastId = 0L;
            IdenticalFriendModel identicalFriendModel = http(CooperationHttp.class).getUserDataCommonFriend(postModel);
            // A nonzero errcode or a missing reinfo is shown as a network error; a present but
            // empty reinfo is shown as the empty state instead.
            if(identicalFriendModel.errcode != 0 || identicalFriendModel.reinfo == null){
                ui().httpError();
            }else {
                List<IdenticalFriendModel.ReinfoEntity> data = identicalFriendModel.reinfo;
                if(data.size() > 0){
                    //处理数据
                    List<CooperationUser> results = new ArrayList<>();
                    for(IdenticalFriendModel.ReinfoEntity friend : data){
                        CooperationUser user = new CooperationUser();
                        user.setSid(friend.sid);
                        user.setUserId(friend.userId);
                        user.setAvatar(friend.avatar);
                        user.setRealName(friend.realName);
                        // The company fills the reason slot, which the cooperation list fills with
                        // the request message.
                        user.setReason(friend.userCompany);
                        user.setIdentify(friend.identify);
                        user.setVip(friend.vip);
                        results.add(user);
                    }
                    loadMoreModel.type = LoadMoreModel.TYPE_NOT_MORE;//没有更多数据
                    results.add(loadMoreModel);
                    ui().setData(results);
                }else {
                    ui().emptyData();
                }
            }
        }catch (Exception e){
            ui().httpError();
        }finally {
            // Runs after data, empty, error or exception alike, so the spinner the screen opened
            // is stopped in each case.
            ui().closeLoading();
        }
    }
}
