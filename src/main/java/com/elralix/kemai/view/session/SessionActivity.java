/*
 * Chat screen for one session, either person-to-person or team. The launch bundle goes to the
 * ISessionBiz, messages are listed in a RecyclerView, and text, photos and voice from the embedded
 * ChattingInputFragment are passed to the biz. Message, status, attachment-progress and
 * friend-change observers, plus team observers in team sessions, are registered in initData,
 * removed in onDestroy and redone in onNewIntent. Each observer passes its event and the current
 * items to the biz, which calls back through the ISessionActivity methods to set, append, prepend
 * or refresh rows and to switch the tip and setting views.
 */
package com.elralix.kemai.view.session;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.SoftKeyRelativeLayout;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.session.adapter.AdapterSessionChatting;
import com.elralix.kemai.view.session.model.SessionLoadMore;
import com.elralix.kemai.view.session.voice.VoiceButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * initInput registers this activity as the send, photo and record listener on the input fragment,
 * so those three callbacks arrive here.
 */
public class SessionActivity extends J2WActivity<ISessionBiz> implements ISessionActivity,
        ChattingInputFragment.OnSendClickListener, ChattingInputFragment.OnChoicePhotoListener, VoiceButton.OnRecordOkListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.isMute)
    ImageView isMute;//是否开启免打扰
    @BindView(R.id.menuLayout)
    FrameLayout menuLayout;
    @BindView(R.id.chat_setting)
    ImageView chatSetting;
    @BindView(R.id.chat_group_setting)
    ImageView chatGroupSetting;
    @BindView(R.id.skrLayout)
    SoftKeyRelativeLayout skrLayout;
    @BindView(R.id.rl_tip)
    View rlTip;//弹框顶部
    @BindView(R.id.tv_screen)
    TextView tvScreen;//屏蔽文字

    private ChattingInputFragment inputFragment;
    @BindView(R.id.userHead)
    ImageView userHead;//头像

    /**
     * Opens the chat for a session id and type; the bundle keys, including key_seesion_id, must
     * match what the biz's initData reads.
     */
    public static void intent(String conId, SessionTypeEnum type) {
        Bundle bundle = new Bundle();
        bundle.putString("key_seesion_id", conId);
        bundle.putSerializable("key_type", type);
        KMHelper.display(AndroidIDisplay.class).intent(SessionActivity.class, bundle);
    }

    //发送名片
    public static void intentSendUserInfo(String conId, SessionTypeEnum type) {
        // Same launch as intent, plus a key_is_send_customer flag set to true for the biz to read.
        Bundle bundle = new Bundle();
        bundle.putString("key_seesion_id", conId);
        bundle.putBoolean("key_is_send_customer", true);
        bundle.putSerializable("key_type", type);
        KMHelper.display(AndroidIDisplay.class).intent(SessionActivity.class, bundle);
    }

    /**
     * Describes the screen to the J2W base: its layout, a toolbar with a back button, the status
     * bar tint, and the RecyclerView with the chat adapter and a vertical linear layout manager.
     */
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_session);
        j2WBuilder.toolbarId(R.id.toolbarChatting);
        j2WBuilder.toolbarIsBack(true);

        j2WBuilder.tintColor(R.color.status_bar_color);

        j2WBuilder.recyclerviewId(R.id.recyclerChatting);
        j2WBuilder.recyclerviewAdapter(new AdapterSessionChatting(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        j2WBuilder.recyclerviewAnimator(null);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The biz must read the bundle first, because observers(true) switches on
        // biz().getSessionType() to decide whether to add the team observers.
        biz().initData(bundle);
        initInput();
        initListener();
        observers(true);
    }

    /**
     * ***************************************** 注册/注销观察者 *****************************************
     */

    private void observers(boolean register) {
        // Every listener is added or removed with the same flag, so each true call needs a
        // matching false call. The team observers follow the session type at the moment of the
        // call, which is why onNewIntent removes them before the type can change.
        MsgServiceObserve service = NIMClient
                .getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeAttachmentProgress(attachmentProgressObserver, register);
        // Only the Team case touches the team data cache; any other type skips it.
        switch (biz().getSessionType()) {
            case Team:
                if (register) {
                    TeamDataCache.getInstance()
                            .registerTeamDataChangedObserver(teamDataChangedObserver);
                    TeamDataCache.getInstance()
                            .registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
                } else {
                    TeamDataCache.getInstance()
                            .unregisterTeamDataChangedObserver(teamDataChangedObserver);
                    TeamDataCache.getInstance()
                            .unregisterTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
                }
                break;
        }

        FriendServiceObserve friendServiceObserve = NIMClient.getService(FriendServiceObserve.class);
        friendServiceObserve.observeFriendChangedNotify(friendChangedNotifyObserver, register);

    }

    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are dropped before they reach the biz.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            // getItems returns null when no adapter is set, and the biz receives that value
            // unchanged.
            biz().onIncomingMessage(messages, getItems());
        }
    };

    /**
     * 消息状态变化观察者
     */
    Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {    // 消息状态变化观察者
        @Override
        public void onEvent(IMMessage message) {
            // Events are ignored until the adapter holds a list; they are not queued for later.
            if (message == null || recyclerAdapter() == null || recyclerAdapter().getItems() == null)
                return;
            biz().onMessageStatusChange(recyclerAdapter().getItems(), message);
        }
    };


    /**
     * 消息附件上传/下载进度观察者
     */
    Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            if (progress == null || recyclerAdapter() == null || recyclerAdapter().getItems() == null)
                return;
            biz().onAttachmentProgressChange(recyclerAdapter().getItems(), progress);
        }
    };

    /**
     * 群资料变动观察者
     */
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // A built adapter is required here even though only the team list is passed to the
            // biz.
            if (teams == null || recyclerAdapter() == null)
                return;
            biz().changeTemaInfo(teams);
        }

        @Override
        public void onRemoveTeam(Team team) {

        }
    };

    /**************
     * 群成员观察者
     **********/
    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            if (members == null || recyclerAdapter() == null)
                return;
            // Any member change redraws every row instead of a single one.
            recyclerAdapter().notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeamMember(TeamMember member) {

        }
    };

    Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            // Any friend change reloads the session through the biz, whatever the notify holds.
            biz().load();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // A reused activity gets a new session id and type here, so the observers registered
            // for the old type are redone for the new one.
            observers(false);
            biz().initData(intent.getExtras());
            observers(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no NIM or team cache event reaches a destroyed
        // activity.
        observers(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns: it marks itself as the landing screen, calls
        // notifyChattingAccount(true), asks for audio permission with no callback, and refreshes
        // team info.
        setLanding();
        biz().notifyChattingAccount(true);
        KMHelper.kmPermission().requestAudioPermission(this, null);
        biz().requestTeamInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the notifyChattingAccount(true) call in onResume.
        biz().notifyChattingAccount(false);
    }

    /**
     * ************************************ 事件监听 *********************************
     */

    private void initListener() {
        // Any change in scroll state hides the keyboard and the input menu, then checks whether
        // the first visible row is the load-more row.
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (SessionActivity.this == null)
                    return;
                J2WKeyboardUtils.hideSoftInput(SessionActivity.this);
                inputFragment.hideMenuLayou();

                if (recyclerAdapter() == null || recyclerView() == null
                        || recyclerView().getLayoutManager() == null)
                    return;
                //获取显示的第一条数据
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView().getLayoutManager();
                if (linearLayoutManager == null)
                    return;
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                //当为0时表示为第一条数据即加载更多的条目
                if (firstVisibleItem == 0 && recyclerAdapter() != null) {
                    // Row 1 is the oldest loaded message and becomes the anchor for fetching older
                    // ones. For example, with items [loadMore, m1, m2], m1 is passed to
                    // loadDataMore.
                    if (recyclerAdapter().getItem(0) instanceof SessionLoadMore) {
                        IMMessage imMessage = (IMMessage) recyclerAdapter().getItem(1);
                        biz().loadDataMore(imMessage);
                    }
                }
            }
        });

        // Touching the list closes the menu and the keyboard but returns false, so scrolling and
        // item clicks still receive the event.
        recyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ChattingInputFragment sendFragment = (ChattingInputFragment) getSupportFragmentManager().findFragmentByTag("sendFragment");
                if (sendFragment == null)
                    return false;
                sendFragment.hideMenuLayou();
                J2WKeyboardUtils.hideSoftInput(SessionActivity.this);
                return false;
            }
        });

        skrLayout.setOnSoftKeyboardListener(new SoftKeyRelativeLayout.OnSoftKeyboardListener() {
            @Override
            public void onShown() {
                // Scrolls to the newest message when the keyboard opens, but only if this activity
                // is the current screen.
                J2WActivity j2WActivity = (J2WActivity) KMHelper.screenHelper().getCurrentActivity();
                if (j2WActivity instanceof SessionActivity) {
                    scrollBottom();
                }
            }

            @Override
            public void onHidden() {

            }
        });
    }


    /**
     * ************************************ ISessionActivity *********************************
     */


    /*
     标题(标题改变、人数改变)
     */
    @Override
    public void setTitle(String userName, int count) {
        // A count of 2 or more adds a suffix such as (5人) for 5; a count of 0 or 1 leaves the
        // count text empty.
        title.setText(userName);
        if (count > 1) {//点对点不显示人数
            this.count.setText("(" + count + "人)");//群更换标题栏
        } else {
            this.count.setText("");
        }
    }

    @Override
    public void scrollBottom() {
        recyclerView().scrollToPosition(recyclerAdapter().getItemCount() - 1);
    }

    @Override
    public void scrollTop() {
        recyclerView().scrollToPosition(0);
    }

    @Override
    public void initState(SessionTypeEnum type) {
        // Team shows the group settings button and P2P shows the one-to-one button; any other type
        // leaves both as they were.
        switch (type) {
            case Team: {
                chatSetting.setVisibility(View.GONE);
                chatGroupSetting.setVisibility(View.VISIBLE);
                break;
            }
            case P2P: {
                chatSetting.setVisibility(View.VISIBLE);
                chatGroupSetting.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void initNotSate() {
        // Hides both setting buttons and the block text at once.
        chatSetting.setVisibility(View.GONE);
        chatGroupSetting.setVisibility(View.GONE);
        tvScreen.setVisibility(View.GONE);
    }

    /**
     * 聊天消息
     *
     * @param list
     */

    @Override
    public void setData(List<IMMessage> list) {
        // Replaces every row and then jumps to the newest message.
        recyclerAdapter().setItems(list);
        //列表滚到最后
        recyclerView().scrollToPosition(recyclerAdapter().getItemCount() - 1);
    }

    /**
     * 本地追加消息记录
     *
     * @param list
     */
    @Override
    public void addData(List<IMMessage> list) {
        recyclerAdapter().addList(list);
        //列表滚到最后
        recyclerView().scrollToPosition(recyclerAdapter().getItemCount() - 1);
    }

    /**
     * 删除加载更多
     */
    @Override
    public void deleteLoadMore() {
        // Removes whatever item sits at index 0, which callers expect to be the SessionLoadMore
        // row.
        recyclerAdapter().delete(0);
    }

    /**
     * 加载更多
     *
     * @param list
     */
    @Override
    public void setDataMore(List<IMMessage> list) {
        // Older messages go in at index 1, just after the load-more row, and the scroll target
        // list.size() + 1 is where the previous first message now sits. For example, with 20 older
        // messages, m1 moves from index 1 to 21 and the list scrolls to 21.
        recyclerAdapter().addList(1, list);
        recyclerView().scrollToPosition(list.size() + 1);
    }

    /**
     * 添加数据
     *
     * @param imMessage
     */
    @Override
    public void addData(IMMessage imMessage) {
        recyclerAdapter().add(imMessage);
        //列表滚到最后
        recyclerView().scrollToPosition(recyclerAdapter().getItemCount() - 1);
    }

    /**
     * 刷新消息状态
     *
     * @param index
     */
    @Override
    public void updateMsgState(int index) {
        recyclerAdapter().notifyItemChanged(index);
    }

    /**
     * 加载进度
     *
     * @param index
     * @param item
     * @param fraction
     */
    @Override
    public void putProgress(int index, IMMessage item, float fraction) {
        ((AdapterSessionChatting) recyclerAdapter()).putProgress(item, fraction);
        recyclerAdapter().notifyItemChanged(index);
    }


    /**
     * 关闭会话界面
     */
    @Override
    public void close() {
        //返回首页
        onKeyBack();
    }

    @Override
    public int getItemsCount() {
        return recyclerAdapter().getItemCount();
    }

    @Override
    public void notifyItemChange(int index) {
        recyclerAdapter().notifyItemChanged(index);
    }

    @Override
    public void hideTip() {
        // hideTip and showTip swap the same views: the tip bar and block text on one side, the
        // menu layout on the other.
        rlTip.setVisibility(View.GONE);
        tvScreen.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTip() {
        rlTip.setVisibility(View.VISIBLE);
        tvScreen.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.GONE);
    }

    @Override
    public void isMute(int state) {
        // state must be a View visibility constant such as View.VISIBLE or View.GONE, because it
        // goes straight to setVisibility.
        isMute.setVisibility(state);
    }

    @Override
    public void setCancelScreen() {
        // onScren reads this label back to decide what a tap does, so these texts must match the
        // strings it compares.
        tvScreen.setText("取消屏蔽");
    }

    @Override
    public void setScreen() {
        tvScreen.setText("屏蔽");
    }

    @Override
    public List<IMMessage> getItems() {
        // Returns null instead of failing when no adapter is set; callers such as
        // incomingMessageObserver pass that value on.
        if (recyclerAdapter() == null) {
            return null;
        }
        return recyclerAdapter().getItems();
    }

    @Override
    public void closePlayAudio() {
        // Only the chat adapter can stop playback; any other adapter type is skipped.
        if (recyclerAdapter() instanceof AdapterSessionChatting) {
            ((AdapterSessionChatting) recyclerAdapter()).closePlay();
        }
    }

    /**
     * 开启提示
     *
     * @param url
     */
    @Override
    public void initTip(String url) {
        // The avatar is sized to one eighth of the screen width, for example 135 px on a 1080 px
        // screen, and the default round-corner image shows while loading and on error.
        int width = AppUtils.screenWidth() / 8;
        Glide.with(this).load(url)
                // 占位图
                .placeholder(R.drawable.head_default_roundcorner)
                // 错误图
                .error(R.drawable.head_default_roundcorner)
                // 解析图片的尺寸
                .override(width, width)
                // 转换,圆角类型
                .bitmapTransform(new RoundedCornersTransformation(this, 3).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                // 渐变淡入
                .crossFade()
                .into(userHead);
        // Applies the same visibility switch as showTip after the image load has started.
        rlTip.setVisibility(View.VISIBLE);
        tvScreen.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.GONE);
    }

    /**************
     * 键盘区部分回调
     *******************/

    // 输入控件
    private void initInput() {
        // The input fragment is looked up by id in the layout, and this activity becomes its send,
        // photo and record listener.
        this.inputFragment = (ChattingInputFragment) getSupportFragmentManager().findFragmentById(R.id.sendFragment);
        this.inputFragment.setOnSendClickListener(this);
        this.inputFragment.setOnChoicePhotoListener(this);
        this.inputFragment.setOnRecordOkListener(this);
    }

    @Override
    public void onChoicePhotoBack(List<String> selectList) {
        biz().sendImgMsg(selectList);
    }

    @Override
    public void recordOk(int recordTime, String path, String localPath) {
        // Only recordTime and path reach the biz; localPath is not passed on.
        biz().sendAudioMsg(recordTime, path);
    }

    @Override
    public void onSendClick(String msg) {
        biz().sendTextMsg(msg);
    }

    private void requestTeamInfo() {
    }

    @OnClick(R.id.menuLayout)
    public void toSessionSet() {
        biz().goSessionSet();
    }

    @OnClick(R.id.add_friend)
    public void toAddFrind() {
        biz().goAddFrind();
    }

    @OnClick(R.id.tv_screen)
    public void onScren() {
        // The current label decides the action: the block text asks for confirmation first, the
        // unblock text acts at once, and any other text does nothing.
        String type = tvScreen.getText().toString();
        if ("屏蔽".equals(type)) {
            display(DialogIDisplay.class).dialogOKorCancel(R.string.screen, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button asks the biz to block; the negative button only
                    // dismisses the dialog.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: {//点击确定
                            biz(ISessionBiz.class).requestScreen();
                            break;
                        }
                        case DialogInterface.BUTTON_NEGATIVE: {//点击取消
                            dialog.dismiss();
                            break;
                        }
                    }
                }
            });
        } else if ("取消屏蔽".equals(type)) {
            biz(ISessionBiz.class).cancelScreen();
        }
    }

    @Override
    public boolean onKeyBack() {
        // Stops any voice playback. If the screen helper still holds a HomeActivity, it becomes
        // the landing screen, tab index 2 is selected and the app returns there; otherwise this
        // screen finishes. Returning true marks the back key as handled.
        closePlayAudio();
        HomeActivity homeActivity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
        if (homeActivity != null) {
            KMHelper.screenHelper().setAsLanding(homeActivity);
            biz(IHomeBiz.class).selectTab(2);
            KMHelper.screenHelper().toLanding();
        } else {
            finish();
        }
        return true;
    }


}
