/*
 * Loads incoming friend requests from the server in pages, copies each requester's locally saved
 * remark into the rows, and drives the list screen through ui(). A first load starts from
 * update_time "0" and replaces the items. A follow-up load passes the update time of the last
 * loaded row from the screen and appends. A page of onePageCount rows or more gets a trailing
 * bottom row, and the next load removes it before appending. Accepting a request marks its row
 * with status 3 and refreshes the friend list, and deleting one reloads the whole list.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.postBody.GetNewFPost;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.postBody.ModelDelFriend;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.session.model.ModelNewFriendInfo;
import com.elralix.kemai.view.session.model.ModelNewFriendInfo.NewFriends;
import com.elralix.kemai.view.session.model.ModelNewFriendInfo.NewFriendsBottom;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kmt.sqlite.kemai.IMUser;

class NewFriendsListBiz extends J2WBiz<INewFriendsListActivity> implements INewFriendsListBiz {

    /**
     * Page size for the request list; a response with this many rows or more (50 or more) is
     * treated as possibly having another page.
     */
    private int onePageCount=50;

    @Override
    public void getNewFriend(boolean showloading) {
        if(showloading)
            display(DialogIDisplay.class).dialogLoading(R.string.loading_);
        GetNewFPost getNewFPost=new GetNewFPost();
        // "0" asks for the list from the start rather than after a given row.
        getNewFPost.update_time="0";
        ModelNewFriendInfo friendInfo = http(IMHttp.class).getNewFriends(getNewFPost);
        if(showloading)
            display(DialogIDisplay.class).dialogCloseLoading();
        if(friendInfo.errcode==0){
            if(friendInfo.reinfo!=null&&friendInfo.reinfo.size()>0){
                // For example, 50 returned rows pass 50 >= 50, so a bottom row becomes the 51st
                // item; 49 rows add none, which ends paging.
                if(friendInfo.reinfo.size()>=onePageCount){
                    NewFriendsBottom bottom =new NewFriendsBottom();
                    friendInfo.reinfo.add(bottom);
                }
                // A local remark replaces the server's value only when the local user exists and
                // the remark is not blank.
                for (NewFriends newFriends : friendInfo.reinfo) {
                    IMUser fromIMUser = impl(IIMDBNew.class).getIMUserFromSId(newFriends.from_user_id);
                    if(fromIMUser!=null&& StringUtils.isNotBlank(fromIMUser.getRemark())){
                        newFriends.remark=fromIMUser.getRemark();
                    }
                }
                ui().setItems(friendInfo.reinfo);
                // Layout 0 is the list and layout 1 is the empty view.
                ui().showLayout(0);
            }else{
                //暂无新朋友
                ui().showLayout(1);
            }
        }else{
            KMHelper.toast().show("获取失败");
        }
    }

    @Override
    public void getNewFriendMore() {
        GetNewFPost getNewFPost=new GetNewFPost();
        // Paging cursor: the screen supplies the update time of the last loaded row.
        getNewFPost.update_time = ui().getLastFUpdateTime();
        ModelNewFriendInfo friendInfo = http(IMHttp.class).getNewFriends(getNewFPost);
        if(friendInfo.errcode==0){
            // Removes the previous page's bottom row first, so at most one stays at the end of the
            // list; this runs even when the new page is empty.
            ui().deleBottom();
            if(friendInfo.reinfo!=null&&friendInfo.reinfo.size()>0){
                if(friendInfo.reinfo.size()>=onePageCount){
                    NewFriendsBottom bottom =new NewFriendsBottom();
                    friendInfo.reinfo.add(bottom);
                }
                for (NewFriends newFriends : friendInfo.reinfo) {
                    IMUser fromIMUser = impl(IIMDBNew.class).getIMUserFromSId(newFriends.from_user_id);
                    if(fromIMUser!=null&& StringUtils.isNotBlank(fromIMUser.getRemark())){
                        newFriends.remark=fromIMUser.getRemark();
                    }
                }
                ui().addItems(friendInfo.reinfo);
            }else{
                KMHelper.toast().show("没有更多了");
            }
        }else{
            KMHelper.toast().show("获取失败");
        }
    }

    @Override
    public void applyFriend(final NewFriends newFriend, final int position) {
        // The dialog is closed right after the call and before the result is checked, so it closes
        // on success and on failure.
        display(DialogIDisplay.class).dialogLoading("加载中...");
        IMFirendsPost imFirendsPost=new IMFirendsPost();
        imFirendsPost.user_id = newFriend.from_user_id;
        BaseModel baseModel =  http(IMHttp.class).applyFriend(imFirendsPost);
        display(DialogIDisplay.class).dialogCloseLoading();
        if(baseModel!=null&&baseModel.errcode == 0){
            //本地数据是否已经是好友了
            IMUser fromIMUser = impl(IIMDBNew.class).getIMUserFromSId(newFriend.from_user_id);
            // The greeting goes out only when the local database does not already hold this user
            // as a friend (no row, or isFriend 0).
            if(fromIMUser==null||fromIMUser.getIsFriend()==0){
                //发送招呼
                IMMessage textMessage = MessageBuilder.createTextMessage(String.valueOf(newFriend.from_user_id), SessionTypeEnum.P2P,"我通过了你的好友验证请求");
                Map<String, Object> map=new HashMap<>();
                // The is_hello remote extension marks this text as the automatic greeting for the
                // receiving side.
                map.put("is_hello",1);
                textMessage.setRemoteExtension(map);
                NIMClient.getService(MsgService.class).sendMessage(textMessage,false);
            }
            // Status 3 is the value this screen gives an accepted request; updating the row in
            // place avoids reloading the list.
            newFriend.status = 3;
            ui().notifiItemChange(position);
            // Refreshes the friend list so the new friend appears there.
            KMHelper.common(ICommon.class).getFriendList();
        }else if(baseModel!=null){
            KMHelper.toast().show(baseModel.errmsg);
        }
    }

    @Override
    public void updateFStatus(long from_user_id,int status) {
        // Updates only the first row from the given user and returns; if no row matches, nothing
        // changes.
        List<NewFriends> datas = ui().getData();
        for (int i = 0; i < datas.size(); i++) {
            NewFriends friend =datas.get(i);
            if(friend.from_user_id==from_user_id) {
                friend.status = status;
                ui().notifiItemChange(i);
                return;
            }
        }
    }

    @Override
    public void deleteFriend(final String actionId) {
        ModelDelFriend modelDelFriend=new ModelDelFriend();
        modelDelFriend.action_id=actionId;
        BaseModel baseModel =  http(IMHttp.class).delNewFriend(modelDelFriend);
        // On success the list is reloaded from the first page with the loading dialog, which drops
        // the deleted row and any paging state.
        if(baseModel.errcode == 0){
            J2WHelper.toast().show("删除成功");
            biz(INewFriendsListBiz.class).getNewFriend(true);
        }else{
            J2WHelper.toast().show(baseModel.errmsg);
        }
    }
}
