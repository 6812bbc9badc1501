/*
 * Stores the target user id and source from the launch bundle, checks and posts a friend request
 * through the IM HTTP interface, and fills the request text from the current user's name. initData
 * must run first, because addFriend sends whatever friendId and source it holds. On success it
 * updates the new-friends list entry and exits the screen; on failure it shows a toast.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;

import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMUser;

class SendRequestFriendBiz extends J2WBiz<ISendRequestFriendActivity> implements ISendRequestFriendBiz {
    private long friendId;
    private int source;

    @Override
    public void initData(Bundle bundle) {
        // A missing key leaves friendId and source at 0, because Bundle's getLong and getInt
        // default to zero.
        this.friendId = bundle.getLong("key_id");
        this.source = bundle.getInt("key_source");
    }

    @Override
    public void addFriend(String request_msg) {
        if (StringUtils.isBlank(request_msg)) {
            KMHelper.toast().show("验证信息不能为空");
            return;
        }
        IMFirendsPost post = new IMFirendsPost();
        post.user_id = this.friendId;
        post.source = this.source;
        post.request_msg = request_msg;

        IMHttp imHttp = http(IMHttp.class);
        BaseModel baseModel = imHttp.addFriend(post);
        // A request counts as sent only when the reply is not null and errcode is 0. A null reply
        // or any other code shows the failure toast and keeps the screen open.
        if (baseModel != null && baseModel.errcode == 0) {
            KMHelper.toast().show(R.string.send_sucess);
            INewFriendsListBiz iNewFriendsListBiz = biz(INewFriendsListBiz.class);
            if (iNewFriendsListBiz != null) {
                iNewFriendsListBiz.updateFStatus(this.friendId, 2);
            }
            ui().exit();
        } else {
            KMHelper.toast().show("发送失败,请稍后重试");
        }
    }

    @Override
    public void getUserInfo() {
        IUserDB userDB = impl(IUserDB.class);
        KMUser kmUser = userDB.getUser();
        String userName = kmUser.getRealName();
        String mobile = kmUser.getUserMobile();

        // The real name is used when it has non-blank text; otherwise the mobile number is used,
        // even if it is blank too.
        if (StringUtils.isNotBlank(userName)) {
            ui().setContent("我是" + userName);
        } else {
            ui().setContent("我是" + mobile);
        }
    }
}
