/*
 * Shows one friend's card (avatar, remark, nickname, trade) and lets the user open a one-to-one
 * chat, edit the remark, or send a friend request. getInstance puts the friend bean, the
 * send-message flag and the entry type into the arguments, and initData reads them back from
 * savedInstanceState under the same keys. initData then fills the views in initView and asks
 * IMIBiz for the remark. Remark text can later be replaced by getRemarkBack or by a FriendEvent,
 * so three paths write the same view.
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
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.model.ModelNewFriendInfo;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * Description: 好友详情页，包括名片信息，单聊入口，备注入口
 */
public class FriendsDetailFragment extends J2WFragment<AndroidIDisplay> implements IMUI.AddFriend, IMUI.GetRemark {

    /**
     * Of these entry types, only TYPE_FROM_SEARCH is tested in this class, to send an analytics
     * event when a friend request is started.
     */
    public static final int TYPE_FROM_SEARCH = 1;//从搜索点击的
    public static final int TYPE_FROM_NEW_FRIEND = 2;//从好友请求点击的
    public static final int TYPE_FROM_FRIENDS_LIST_SEARCH = 3;//从好友列表的搜索点击的
    public static final int TYPE_FROM_FRIENDS_LIST = 4;//从好友列表点击的

    public static String TYPE_FROM="type_from";//点击的入口
    public static final String FRIEND_BEAN="bean";//传递的bean对象
    /**
     * true shows the chat and set-remark entries and hides add-friend; false shows only
     * add-friend.
     */
    public static final String SEND_MESSAGE="send_message";//是否显示发起消息  true为显示

    @BindView(R.id.send_message)
    TextView sendMessage;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.head)
    ImageView headImg;
    /**
     * Written by initView, getRemarkBack and onEvent, and its trimmed text is what the set-remark
     * screen starts with.
     */
    @BindView(R.id.remark)
    TextView remark;//备注
    @BindView(R.id.nick_ame)
    TextView nickName;//昵称
    @BindView(R.id.company)
    TextView company;//公司
    @BindView(R.id.remarks)
    TextView remarks;//设置备注

    private ModelFirend.Firend friendBean;
    private boolean isSendMessage;
    public int mTypeFrom ;

    /**
     * Each value goes into the arguments bundle under the key initData later reads, so the keys
     * here and there must match.
     */
    public static FriendsDetailFragment getInstance(ModelFirend.Firend firend,boolean isSendMessage,int typeFrom){
        FriendsDetailFragment fragment=new FriendsDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable(FRIEND_BEAN,firend);
        bundle.putBoolean(SEND_MESSAGE,isSendMessage);
        bundle.putInt(TYPE_FROM,typeFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_friends_detail);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.detail_message));
        J2WKeyboardUtils.hideSoftInput(activity());

        // All three fields are restored only when savedInstanceState is non-null; initData then
        // reads friendBean.user_id with no null check.
        if (savedInstanceState != null) {
            friendBean = (ModelFirend.Firend) savedInstanceState.getParcelable(FRIEND_BEAN);
            isSendMessage = savedInstanceState.getBoolean(SEND_MESSAGE);
            mTypeFrom=savedInstanceState.getInt(TYPE_FROM);
        }

        // initView sets sendMessage's visibility from isSendMessage; the self check below runs
        // after it so it is not undone.
        initView(friendBean);
        // The numeric user_id is turned into a string before comparing, e.g. user_id 1001 becomes
        // "1001" and matches a logged-in userId of "1001", so you cannot start a chat with
        // yourself.
        if(String.valueOf(friendBean.user_id).equals(AppConfig.getInstance().userId)){
            sendMessage.setVisibility(View.GONE);
        }
        // The result comes back through getRemarkBack, which overwrites whatever remark initView
        // showed.
        biz(IMIBiz.class).getRemark(friendBean.user_id+"");
    }

    @OnClick({R.id.send_message,R.id.remarks,R.id.add_friend})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.send_message://单聊
                openClient();
                break;
            case R.id.remarks://设置备注信息
                // The trimmed text shown now is passed on, so the remark screen opens with the
                // current value.
                String reamrk_value=remark.getText().toString().trim();
                display().commitHideAndBackStack(SetRemarkFragment.getInstance(friendBean.user_id, reamrk_value));
                break;
            case R.id.add_friend://添加好友
                // Analytics fires only for the search entry point; the request itself is sent the
                // same way from every entry.
                if(mTypeFrom==TYPE_FROM_SEARCH){
                    KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_ADD_FRIEND);
                }
                // The request screen takes a NewFriends model, so the friend's id, name and mobile
                // are copied into one, with the friend's id as from_user_id.
                ModelNewFriendInfo.NewFriends friend=new ModelNewFriendInfo.NewFriends();
                friend.from_user_id=friendBean.user_id;
                friend.real_name=friendBean.real_name;
                friend.user_mobile=friendBean.user_mobile;
                display().commitHideAndBackStack(SendRequestFriendFragment.getInstance(friend));
                break;
        }
    }

    /**
     * 打开聊天频道
     */
    private void openClient(){
        String selfId = AppConfig.getInstance().userId;
        // The chat screen is opened only after the IM client opens for the logged-in user; when
        // avimClient is null a failure message is shown.
        AVImClientManager.getInstance().open(selfId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (avimClient != null) {
                    //跳转到聊天界面
                    display().commitHideAndBackStack(ChatFragment.getInstance(friendBean));
                } else {
                    J2WHelper.toast().show("open chat failed");
                }
            }
        });
    }

    private void initView(ModelFirend.Firend friendBean){
        // Until the image loads, or if loading fails, head_default is shown; CircleTransform crops
        // the result to a circle.
        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(friendBean.user_portrail,1)).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(headImg);

        // The remark entry and chat button always share one visibility and add-friend gets the
        // opposite, so each card offers either chat and remark or a friend request.
        if(isSendMessage){
            remarks.setVisibility(View.VISIBLE);
            sendMessage.setVisibility(View.VISIBLE);
            addFriend.setVisibility(View.GONE);
        }else {
            remarks.setVisibility(View.GONE);
            sendMessage.setVisibility(View.GONE);
            addFriend.setVisibility(View.VISIBLE);
        }
        //当remark为空和昵称为空的时候，公司显示第一行
        if(TextUtils.isEmpty(friendBean.remark)){
            remark.setVisibility(View.GONE);
        }else{
            remark.setVisibility(View.VISIBLE);
            remark.setText(friendBean.remark);
        }
        if(TextUtils.isEmpty(friendBean.real_name)){
            nickName.setVisibility(View.GONE);
        }else{
            nickName.setVisibility(View.VISIBLE);
            // The label prefix is added here, so real_name itself holds only the name.
            nickName.setText("昵称:"+friendBean.real_name);
        }
        // The company view shows user_trade and is hidden when that field is empty.
        if(TextUtils.isEmpty(friendBean.user_trade)){
            company.setVisibility(View.GONE);
        }else{
            company.setVisibility(View.VISIBLE);
            company.setText(friendBean.user_trade);
        }
    }
    @Override
    public void addFriendFailed(){
       J2WHelper.toast().show("add failed");
    }
    @Override
    public void addFriendSuccessBack(){
        J2WHelper.toast().show("add successful");
    }

    @Override
    public void getRemarkBack(String remarkStr) {
        // The line is made visible and set to the fetched string no matter what initView decided.
        remark.setVisibility(View.VISIBLE);
        remark.setText(remarkStr);
        L.e("remark is "+remark);
    }

    public void onEvent(FriendEvent event){
        // 4: 备注已更新
        if(event.status==4){
            // The bean is updated too, so a chat opened afterwards gets the new remark; an empty
            // remark hides the line instead of showing blank text.
            friendBean.remark=event.remark;
            if(!TextUtils.isEmpty(event.remark)){
                remark.setVisibility(View.VISIBLE);
                remark.setText(event.remark);
            }else{
                remark.setVisibility(View.GONE);
            }
        }
    }
}
