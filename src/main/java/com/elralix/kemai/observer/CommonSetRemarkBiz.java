/*
 * Pushes a changed remark to every screen-level biz that can display it. Each block tests
 * KMHelper.isExist for one interface and calls into it only when that check passes, so screens
 * that fail the check are skipped. The blocks are independent and run in a fixed order. Only the
 * single-cooperation screen receives the remark text itself; the others reload their own data.
 */
package com.elralix.kemai.observer;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.ICooperationAddFriendBiz;
import com.elralix.kemai.view.home.ICooperationBiz;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.my.IWhoLookMeBiz;
import com.elralix.kemai.view.session.IFriendListBiz;
import com.elralix.kemai.view.session.INewFriendsListBiz;
import com.elralix.kemai.view.session.ISearchFriendsLocalBiz;
import com.elralix.kemai.view.session.ISessionBiz;
import com.elralix.kemai.view.session.ISessionSetBiz;

import j2w.team.core.J2WCommonBiz;

class CommonSetRemarkBiz extends J2WCommonBiz implements ISetRemarkObserver {

    @Override
    public void onSetRemark(long id, String remark) {
        if (KMHelper.isExist(ICooperationAddFriendBiz.class)) {//单人协作页：昵称显示位置改变
            // This is the only block that uses the remark argument; it passes the new text
            // straight through rather than reloading.
            KMHelper.biz(ICooperationAddFriendBiz.class).setOrUpdateRemark(remark);
        }
        if (KMHelper.isExist(ISessionSetBiz.class)) {
            biz(ISessionSetBiz.class).load();
        }
        if (KMHelper.isExist(ISessionBiz.class)) {
            biz(ISessionBiz.class).load();
        }
        if (KMHelper.isExist(IFriendListBiz.class)) {
            biz(IFriendListBiz.class).getFriendListToDB();
        }
        if (KMHelper.isExist(INewFriendsListBiz.class)) {
            biz(INewFriendsListBiz.class).getNewFriend(false);
        }
        if (KMHelper.isExist(ISearchFriendsLocalBiz.class)) {
            // The search is re-run with the screen's own current keyword, so its result list keeps
            // the same query while picking up the new remark.
            biz(ISearchFriendsLocalBiz.class).searchF(biz(ISearchFriendsLocalBiz.class).getKeyWord());
        }
        if (KMHelper.isExist(ISessionListBiz.class)) {
            biz(ISessionListBiz.class).updateData();
        }
        if (KMHelper.isExist(ICooperationBiz.class)) {
            biz(ICooperationBiz.class).loadCooperationList();
        }
        if (KMHelper.isExist(IWhoLookMeBiz.class)) {
            biz(IWhoLookMeBiz.class).loadList();
        }

    }
}
