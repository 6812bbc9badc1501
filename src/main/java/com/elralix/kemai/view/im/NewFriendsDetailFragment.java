/*
 * Shows one incoming friend request and lets the user accept it, send a request back, or open a
 * chat with that person. initData fills the views from a NewFriends bean through initView, which
 * picks which buttons show from the bean's status. A click sends the user to another screen or
 * calls IMIBiz.applyFriend, whose result comes back through the IMUI.ApplyFriend callbacks. On
 * success a FriendEvent with status 0 is posted and the screen closes. friendBean is the shared
 * state that initView, the click handler and openClient all read.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.model.ModelNewFriendInfo;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class NewFriendsDetailFragment extends J2WFragment<AndroidIDisplay> implements IMUI.ApplyFriend {

    /**
     * Bundle key under which getInstance stores the request bean; initData looks up the same key.
     */
    public static final String FRIEND_BEAN = "bean";
    @BindView(R.id.add_friend)
    TextView addFriend;

    @BindView(R.id.head)
    ImageView headImg;

    @BindView(R.id.nick_ame)
    TextView nickName;

    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.isFrom)
    TextView isFrom;

    @BindView(R.id.verify)
    TextView verify;

    @BindView(R.id.apply)
    TextView apply;

    @BindView(R.id.send_message)
    TextView send_message;


    /**
     * The request on display; set in initData and then read by initView, every click branch and
     * openClient.
     */
    private ModelNewFriendInfo.NewFriends friendBean;

    /**
     * Packs the bean as a Serializable into the fragment arguments under FRIEND_BEAN.
     */
    public static NewFriendsDetailFragment getInstance(ModelNewFriendInfo.NewFriends bean){
        NewFriendsDetailFragment fragment = new NewFriendsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FRIEND_BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_friends_detail);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        // The event bus is switched on so FriendEvent posts reach onEvent.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.detail_message));
        // Views are filled only when the bundle passed to initData is non-null; otherwise
        // friendBean stays unset.
        Bundle bundle = savedInstanceState;
        if (bundle != null) {
            friendBean = (ModelNewFriendInfo.NewFriends) bundle.get(FRIEND_BEAN);
            initView(friendBean);
        }

    }

    private void initView(ModelNewFriendInfo.NewFriends infoBean) {
        // Loads the portrait cropped to a circle, with head_default shown while loading and on
        // error.
        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(friendBean.user_portrail, 1)).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(headImg);
        // An empty name hides the whole row rather than showing a blank label.
        if (TextUtils.isEmpty(infoBean.real_name)){
            nickName.setVisibility(View.GONE);
        }else {
            nickName.setVisibility(View.VISIBLE);
            nickName.setText(infoBean.real_name);
        }

        if (TextUtils.isEmpty(infoBean.user_trade)){
            company.setVisibility(View.GONE);
        }else {
            company.setVisibility(View.VISIBLE);
            company.setText(infoBean.user_trade);
        }

        isFrom.setVisibility(View.VISIBLE);
        // A source of 1 is labelled as found by account search; any other value, such as 0 or 2,
        // is labelled as coming from phone contacts.
        if (infoBean.source == 1){
            isFrom.setText("来源     通过账号查找");
        }else {
            isFrom.setText("来源     手机联系人");
        }

        // Status 1 shows the request message and the accept button, status 3 shows only
        // send-message, and any other value shows only add-friend. Every branch sets all four
        // views, so none is left over from an earlier state.
        if (infoBean.status == 1){
            verify.setVisibility(View.VISIBLE);
            apply.setVisibility(View.VISIBLE);
            addFriend.setVisibility(View.GONE);
            send_message.setVisibility(View.GONE);
            verify.setText("验证     " + infoBean.request_msg);
        }else if(infoBean.status == 3){
            verify.setVisibility(View.GONE);
            addFriend.setVisibility(View.GONE);
            apply.setVisibility(View.GONE);
            send_message.setVisibility(View.VISIBLE);
        }else {
            addFriend.setVisibility(View.VISIBLE);
            verify.setVisibility(View.GONE);
            apply.setVisibility(View.GONE);
            send_message.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.send_message, R.id.add_friend, R.id.apply})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.send_message:
                 openClient();
                break;
            case R.id.add_friend:
                // Adding a friend opens SendRequestFriendFragment with the same bean and keeps
                // this screen on the back stack.
                display().commitHideAndBackStack(SendRequestFriendFragment.getInstance(friendBean));
                break;
            case R.id.apply:
                // Accepting sends the requester's from_user_id; the outcome arrives in
                // applyFriendSuccessBack or applyFriendFailedBack.
                biz(IMIBiz.class).applyFriend(friendBean.from_user_id);
                break;
        }

    }

    public void onEvent(FriendEvent event){
    }

    @Override
    public void applyFriendFailedBack() {
        J2WHelper.toast().show("操作失败");
    }

    @Override
    public void applyFriendSuccessBack() {

        // Status 0 makes NewFriendsListFragment.onEvent pull the new-friends list again; onKeyBack
        // then leaves this screen.
        FriendEvent friendEvent = new FriendEvent();
        friendEvent.status = 0;
        J2WHelper.eventPost(friendEvent);
        onKeyBack();

    }


    /**
     * Opens the chat client for the signed-in user before building the chat target; if the client
     * is null, a failure toast is shown.
     */
    private void openClient(){
        String userId = AppConfig.getInstance().userId;
        AVImClientManager.getInstance().open(userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (avimClient!=null){
                    //跳转到对话界面
                    ModelFirend.Firend firendb = new ModelFirend.Firend();
                    firendb.real_name = friendBean.real_name;
                    firendb.user_trade = friendBean.user_trade;
                    firendb.user_portrail = friendBean.user_portrail;
                    // The requester's from_user_id becomes the chat target's user_id.
                    firendb.user_id = friendBean.from_user_id;
                    firendb.user_mobile = friendBean.user_mobile;
                    display().commitHideAndBackStack(ChatFragment.getInstance(firendb));

                }else {
                    J2WHelper.toast().show("操作失败");
                }
            }
        });
    }


}
