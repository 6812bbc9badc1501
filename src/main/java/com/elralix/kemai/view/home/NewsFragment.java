/*
 * Shows the message list: a locally built "new friends" entry plus conversations loaded through
 * IMIBiz, with a toolbar popup that opens the add-friend, friend-list and group-chat screens.
 * loadConversationList builds or reuses the shared conversation field, clears the adapter and asks
 * IMIBiz for conversations, which come back through hasConversations. getMsgCount results arrive
 * in messageCount, which updates that shared entry and schedules MyThread for 30 s later. MyThread
 * calls getMsgCount again, so polling continues only while each run finds the fragment visible and
 * logged in. Event-bus onEvent handlers reload the list or patch adapter items in place.
 */
package com.elralix.kemai.view.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.model.db.ModelIMMessage;
import com.elralix.kemai.view.im.AddFriendsFragment;
import com.elralix.kemai.view.im.ChooseFriendsListFragment;
import com.elralix.kemai.view.im.FriendsListFragment;
import com.elralix.kemai.view.im.adapter.AdapterNews;
import com.elralix.kemai.view.im.event.GetMessageCountEvent;
import com.elralix.kemai.view.im.event.UpdateNewsFragmentEvent;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.model.ModelMessageCount;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新消息列表
 */
public class NewsFragment extends J2WFragment<AndroidIDisplay>
        implements View.OnClickListener, IMUI.GetMessageCount,
        IMUI.AddConversationListener, IMUI.GetConversationsListener,
        CommonUI.OnGetBitmapBack, IMUI.DeleteConversationListener,
        IMUI.GetFirendsListListener, IMUI.AddFriend2LocalDBListener {

    /**
     * Tag passed to ChooseFriendsListFragment when group chat is started from this screen.
     */
    public static final String TYPE_NEWS = "NewsFragment";

    public String context = "";
    /**
     * The "new friends" entry, created once by loadConversationList and then mutated by
     * messageCount; messageCount dereferences it, so it relies on a prior loadConversationList
     * call.
     */
    public ModelIMConversation conversation;
    TextView                         newTitle;
    /**
     * Friends returned by the server without the current user; stays null until hasFirendsBack
     * runs and is handed as-is to AddFriendsFragment.
     */
    private ArrayList<ModelFirend.Firend> friends;

    /**
     * Main-thread handler that runs the delayed polling task; each messageCount callback posts
     * thread once more.
     */
    public Handler handler = new Handler();
    public MyThread thread;

    private PopupWindow popupWindow;

    @Override
    protected J2WBuilder build(J2WBuilder build) {
        build.layoutId(R.layout.fragment_new_friends_list);
        build.toolbarMenuId(R.menu.menu_friends_list);
        build.recyclerviewId(R.id.new_friends_list);
        build.recyclerviewAdapterItem(new AdapterNews(this));
        build.isOpenEventBus(true);
        build.recyclerviewLinearLayoutManager(1, null, null);
        return build;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before setTitle, because newTitle is only assigned inside initToolBarClick.
        initToolBarClick();
        thread = new MyThread();
        // First count request; its messageCount reply starts the 30-second polling cycle.
        biz(IMIBiz.class).getMsgCount(getLastTime());
        biz(IMIBiz.class).getFirendsList();
    }

    /**
     * 设置消息列表
     */
    private void loadConversationList() {
        // Stays empty: the adapter is cleared now and refilled only when hasConversations delivers
        // the loaded list.
        ArrayList<ModelIMConversation> items = new ArrayList<>();
        if (conversation == null) {
            conversation = new ModelIMConversation();
            conversation.name = getString(R.string.new_friends);
            conversation.type = 2;
            // Uses the saved new-friend time when one exists; otherwise both times become the
            // current moment, round-tripped through the FORMAT_LONG string from getLastTime.
            if (!TextUtils.isEmpty(AppConfig.getInstance().new_friend_update_time)) {
                conversation.update = new Date(TimeUtils.getDeclarTimeStampTime(AppConfig.getInstance().new_friend_update_time));
                conversation.ctime = conversation.update;
            } else {
                conversation.ctime = new Date(TimeUtils.getDeclarTimeStampTime(getLastTime()));
                conversation.update = conversation.ctime;
            }
        }
        // Guarantees a message object so messageCount can write its context text without a null
        // check.
        if (conversation.message == null) {
            ModelIMMessage message = new ModelIMMessage();
            conversation.message = message;
        }
        adapterRecycler().setItems(items);
        biz(IMIBiz.class).getConversations(conversation);
    }


    /**
     * 显示时设置标题
     */
    @Override
    public void onVisible() {
        super.onVisible();
        display().setMainTitle(R.string.message);
        display().showAndHideTitle(2);
        setTitle();
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_MESSAGE_LIST);
    }


    /**
     * 每次进入的时候刷新界面侦听消息
     */
    @Override
    public void onResume() {
        super.onResume();
        loadConversationList();
        setTitle();
    }

    /**
     * When getNetType reports "无网" the title shows the unconnected text, otherwise the normal
     * message title.
     */
    private void setTitle() {
        String nettype = AppUtils.getNetType();
        if (!nettype.equals("无网")) {
            newTitle.setText(R.string.message);
        } else {
            String title = getString(R.string.un_connect);
            newTitle.setText(title);
        }
    }

    /**
     * 初始化左侧图标
     */
    private void initToolBarClick() {
        View view = display().getToolbarItemView(2);
        ImageButton FriendsList = ButterKnife.findById(view, R.id.friends_list);
        newTitle = ButterKnife.findById(view, R.id.news_title);
        FriendsList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friends_list:
                showNewsSetWindow(v);
                break;
        }
    }

    /**
     * 消息返回的消息条目
     *
     * @param count
     */
    @Override
    public void messageCount(ModelMessageCount.Count count) {
        // A server app_start value above the stored one triggers loading the new start file, e.g.
        // stored 3 and server 4.
        int app_start = AppConfig.getInstance().app_start;
        if (app_start < count.app_start) {
            biz(CommonIBiz.class).loadAppStartFile(count.app_start);
        }
        // Schedules the next poll; MyThread itself decides whether to request again.
        handler.postDelayed(thread, 1000 * 30);

        if (conversation.message == null) {
            ModelIMMessage message = new ModelIMMessage();
            conversation.message = message;
        }
        // Subtitle shows the total friend count with the 人 suffix, e.g. all_friend_count 12 gives
        // "12人".
        conversation.message.context = count.all_friend_count + "人";
        // New friend requests, e.g. friend_count 3, set the badge to 3 and stamp ctime and update
        // with now, saving that time; with 0 the badge is cleared and the times are left.
        if (count != null && count.friend_count > 0) {
            conversation.count = count.friend_count;
            conversation.ctime = new Date();
            conversation.update = conversation.ctime;
            AppConfig.getInstance().saveNewFriendUpdateTime(TimeUtils.getCurrentTime(conversation.update.getTime()));
        } else {
            conversation.count = 0;
        }

        // Display time always comes from the saved string when present, so after a save update is
        // re-parsed from it; only when nothing is saved is the current time used and stored.
        if (!TextUtils.isEmpty(AppConfig.getInstance().new_friend_update_time)) {
            conversation.update = new Date(TimeUtils.getDeclarTimeStampTime(AppConfig.getInstance().new_friend_update_time));
        } else {
            conversation.ctime = new Date(TimeUtils.getDeclarTimeStampTime(getLastTime()));
            conversation.update = conversation.ctime;
            AppConfig.getInstance().saveNewFriendUpdateTime(TimeUtils.getCurrentTime(conversation.update.getTime()));
        }
        //显示新的数据
        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void addConversationSuccess(long id) {
        L.i("加入新对话");
    }

    @Override
    public void addConversationFailed() {
        L.i("加入新对话失败");
    }

    /**
     * Replaces the adapter items cleared by loadConversationList with the loaded conversations.
     */
    @Override
    public void hasConversations(List<ModelIMConversation> conversation) {
        adapterRecycler().setItems(conversation);
    }

    @Override
    public void hasNoConversations() {

    }

    @Override
    public void getBitmapBack(ArrayList<Bitmap> bitmaps, CircularImageView imageView) {
        imageView.setImageBitmaps(bitmaps);
    }

    @Override
    public void deleteSuccess() {
        loadConversationList();
        J2WHelper.eventPost(new IMEvent.RefreshUnReadMessageEvent());
    }

    @Override
    public void deleteFailed() {

    }

    @Override
    public void hasFirendsBack(ModelFirend firends) {
        // The current user is added only to the list written to the local database, not to
        // friends.
        ModelFirend.Firend myself = new ModelFirend.Firend();
        myself.user_id = Long.valueOf(AppConfig.getInstance().userId);
        myself.user_portrail = AppConfig.getInstance().avatar;
        myself.real_name = AppConfig.getInstance().user_name;
        List<ModelFirend.Firend> insertFirends = new ArrayList<>();
        insertFirends.addAll(firends.reinfo);
        insertFirends.add(myself);
        // Keeps the server list without the current user for the add-friend screen.
        friends = (ArrayList<ModelFirend.Firend>) firends.reinfo;
        biz(IMIBiz.class).addFriend2LocalDB(insertFirends);
    }

    @Override
    public void hasNoFirendsBack() {

    }

    @Override
    public void addFriend2DBSuccess() {

    }

    @Override
    public void addFriend2DBFailed() {

    }

    /**
     * Current time formatted with TimeUtils.FORMAT_LONG; used as the getMsgCount time argument and
     * parsed back for the entry's default timestamps.
     */
    public String getLastTime() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.FORMAT_LONG);
        String lastDataTime = sdf.format(dt);
        return lastDataTime;
    }

    private void showNewsSetWindow(View view) {
        View popupWindow_view = LayoutInflater.from(J2WHelper.getInstance()).inflate(
                R.layout.popwindow_news, null, false);
        popupWindow_view.findViewById(R.id.layout_add_friend)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        display().commitHideAndBackStack(AddFriendsFragment.getInstance(friends));
                    }
                });
        popupWindow_view.findViewById(R.id.layout_friend_list)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        display().commitHideAndBackStack(FriendsListFragment.getInstance());
                    }
                });
        popupWindow_view.findViewById(R.id.layout_group_talk)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_GROUP_CHAT_RIGHT);
                        dismiss();
                        display().commitHideAndBackStack(ChooseFriendsListFragment.getInstance(TYPE_NEWS));
                    }
                });
        // Popup width is 350 px, or 650 px only when IMIBiz reports an exact 1440 x 2560 screen.
        int width = 350;
            if (biz(IMIBiz.class).getScreenWidth() == 1440 && biz(IMIBiz.class).getScreenHeight() == 2560) {
                width = 650;
            }
        // Focusable popup; with the transparent background and outside touch enabled, tapping
        // outside closes it.
        popupWindow = new PopupWindow(popupWindow_view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(J2WHelper.getInstance().getResources().getDrawable(R.drawable.shape_transparent));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 10, 30, Gravity.RIGHT);
    }

    /**
     * Clearing the reference after dismissing lets the next button tap build a fresh popup.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 收到新消息时重新加载对话列表
     *
     * @param event
     */
    public void onEvent(IMEvent.NewsComeEvent event) {
        loadConversationList();
    }

    public void onEvent(IMEvent.RefreshNewsFragmentEvent event) {
        loadConversationList();
    }

    public void onEvent(UpdateNewsFragmentEvent event) {
        loadConversationList();
    }

    /**
     * Restarts a count request on demand, which also re-arms polling through messageCount.
     */
    public void onEvent(GetMessageCountEvent event) {
        biz(IMIBiz.class).getMsgCount(getLastTime());
    }

    public void onEvent(IMEvent.MemberLeftEvent event) {
        loadConversationList();
    }

    public void onEvent(IMEvent.MemberJoinedEvent event) {
        loadConversationList();
    }

    public void onEvent(IMEvent.MemberKickedEvent event) {
        loadConversationList();
    }

    /**
     * 使对应对话没有未读消息
     *
     * @param event
     */
    public void onEvent(IMEvent.RefreshUnReadMessageEvent event) {
        // Zeroes the unread count only on the first item whose conversationId equals allReadCid,
        // and refreshes only if it was above zero; a null allReadCid matches nothing.
        String allReadCid = event.allReadCid;
        List items = adapterRecycler().getAdapter().getItems();
        for (Object item : items) {
            ModelIMConversation conversation = (ModelIMConversation) item;
            if (allReadCid != null && allReadCid.equals(conversation.conversationId)) {
                if (conversation.count > 0) {
                    conversation.count = 0;
                    adapterRecycler().notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public void onEvent(IMEvent.ConversationDeleteEvent event) {
        long cid = event.cid;
        // Removes the item whose _id equals cid directly from the adapter's own item list, then
        // refreshes; no match leaves the list unchanged.
        List items = adapterRecycler().getAdapter().getItems();
        ModelIMConversation remove = null;
        for (Object object : items) {
            ModelIMConversation conversation = (ModelIMConversation) object;
            if (cid == conversation._id) {
                remove = conversation;
                break;
            }
        }
        if (remove != null) {
            items.remove(remove);
            adapterRecycler().notifyDataSetChanged();
        }
    }

    /**
     * Polling task posted by messageCount; it never reposts itself, so the cycle continues only
     * through the next messageCount reply.
     */
    class MyThread implements Runnable {

        @Override
        public void run() {
            boolean isLogin = !TextUtils.isEmpty(AppConfig.getInstance().userId);
            // Stops polling while the fragment is hidden or no userId is stored; a
            // GetMessageCountEvent or a new initData starts it again.
            if (isVisible() && isLogin) {
            String lastTime = getLastTime();
            biz(IMIBiz.class).getMsgCount(lastTime);
            }
        }
    }
}
