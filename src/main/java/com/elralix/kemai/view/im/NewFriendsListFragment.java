/*
 * Lists pending friend requests in a RecyclerView and keeps that list current through event-bus
 * messages. initData asks IMIBiz for the requests, and hasNewFriendsInfoBack puts them into the
 * adapter. When an accept or add succeeds, a FriendEvent with status 0 is posted, and this
 * fragment's own onEvent answers it by pulling the list again. Leaving the screen posts
 * GetMessageCountEvent.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.adapter.AdapterNewFriendsList;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.event.GetMessageCountEvent;
import com.elralix.kemai.view.im.model.ModelNewFriendInfo;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class NewFriendsListFragment extends J2WFragment<AndroidIDisplay> implements IMUI.PullNewFriend, IMUI.AddFriend, IMUI.ApplyFriend {


    public static NewFriendsListFragment getInstance(){
        NewFriendsListFragment fragment = new NewFriendsListFragment();
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_new_friends_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        builder.recyclerviewId(R.id.new_friends_list);
        // The adapter receives this fragment as its constructor argument.
        builder.recyclerviewAdapterItem(new AdapterNewFriendsList(this));
        builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getString(R.string.new_friends));
        // The result arrives in hasNewFriendsInfoBack, or in NoNewFriendsInfoback when there are
        // no requests.
        biz(IMIBiz.class).pullNewFriend(false);

        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_NEW_FRIEND);
    }

    @Override
    public void hasNewFriendsInfoBack(List<ModelNewFriendInfo.NewFriends> list) {
        L.e("hasNewFriendsInfoBack");
        // Replaces all adapter items and redraws the whole list.
        adapterRecycler().setItems(list);
        adapterRecycler().notifyDataSetChanged();


    }

    @Override
    public void NoNewFriendsInfoback() {
        // The current list is left as it is.
        L.e("NoNewFriendsInfoback");
    }


    public void onEvent(FriendEvent event){
        // Only statuses 0 and 2 are handled; any other status is ignored.
        switch (event.status){
            case 0:
                //同意申请成功 重新拉去新朋友
                biz(IMIBiz.class).pullNewFriend(false);
                break;
            case 2:
                //同意申请
                biz(IMIBiz.class).applyFriend(event.uid);
                break;
        }
    }


    /**
     * A NewFriends item posted on the bus opens the send-request screen for that person.
     */
    public void onEvent(ModelNewFriendInfo.NewFriends item){
        display().commitHideAndBackStack(SendRequestFriendFragment.getInstance(item));
    }

    @Override
    public void addFriendFailed() {
        J2WHelper.toast().show("添加失败");
    }

    @Override
    public void addFriendSuccessBack() {
        // Posts status 0, which onEvent above turns into a fresh pull of the list.
        FriendEvent friendEvent = new FriendEvent();
        friendEvent.status = 0;
        J2WHelper.eventPost(friendEvent);
    }

    @Override
    public void applyFriendFailedBack() {

    }

    @Override
    public void applyFriendSuccessBack() {
        // Same status-0 post as after an add, so the accepted request leaves the list on the next
        // pull.
        FriendEvent friendEvent = new FriendEvent();
        friendEvent.status = 0;
        J2WHelper.eventPost(friendEvent);
    }

    @Override
    public boolean onKeyBack() {
        // Posted before super.onKeyBack so the message count is refreshed as this screen is left.
        J2WHelper.eventPost(new GetMessageCountEvent());
        return super.onKeyBack();
    }


}
