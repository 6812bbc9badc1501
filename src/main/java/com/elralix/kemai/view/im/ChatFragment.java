/*
 * Runs one chat screen for an instant-messaging conversation. It first gets an AVIMConversation
 * from one of three start arguments: a single friend, a list of group members, or an existing
 * conversation id. It then shows text, image, voice and system messages and sends new ones through
 * that conversation. Sent messages go into ChatItemAdapter at once. After each send, fetchMessages
 * stores the server history locally through IMIBiz, and fetchMessagesFromLocal reads local
 * messages back into the adapter through hasMessages. The imConversation field is the state nearly
 * every method reads, so setConversation has to run before sending, settings, bell or member
 * updates can work. Event-bus onEvent handlers and client connection events re-enter the same
 * flow; onConnectionResume, for example, reruns doConversationLogic.
 */
package com.elralix.kemai.view.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.ProgressCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.SoftKeyRelativeLayout;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.event.ImTypeMessageEvent;
import com.elralix.kemai.event.ImTypeMessageResendEvent;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.adapter.ChatItemAdapter;
import com.elralix.kemai.view.im.event.IMPicPickerEvent;
import com.elralix.kemai.view.im.event.NotifyDeleteFriendEvent;
import com.elralix.kemai.view.im.event.UpdateNewsFragmentEvent;
import com.elralix.kemai.view.im.model.AVIMSysMessage;
import com.elralix.kemai.view.im.model.IMAttachMent;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.voice.VoiceButton;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The many interfaces make this fragment the target for results of the IMIBiz and CommonIBiz calls
 * it starts, such as hasMessages, addCURefSuccess or readIMFinish. It is also the input box's text
 * and focus listener, the voice button's record listener and the pull-to-refresh listener.
 */
public class ChatFragment extends J2WFragment<AndroidIDisplay> implements SwipeRefreshLayout.OnRefreshListener, TextWatcher,
        IMUI.AddConversationListener ,IMUI.AddCURefListener,IMUI.AddMessageListener,CommonUI.onIMPicReadListener,CommonUI.OnCameraListener,
        VoiceButton.OnRecordOkListener,IMUI.AddMessagesListener,IMUI.GetMessagesListener,IMUI.GetUserInfoListener,IMUI.GetMembersInfoListener,IMUI.GetConversationListener,
        View.OnFocusChangeListener,IMUI.updateConversationListener{
    /**
     * Compared with AppUtils.getNetType() when the send button is tapped; if they are equal, the
     * text is not sent and a no-network toast is shown instead.
     */
    public static final String NETWORKSTATUS = "无网";
    private ImageView chatSettingView;
    private ImageView chatSettingGroupView;
    @BindView(R.id.fragment_chat_rv_chat)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_chat_srl_pullrefresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * mText and mSound switch between text mode and voice mode; onClick always shows one of them
     * and hides the other, together with the matching input view.
     */
    @BindView(R.id.text)
    ImageView mText;
    @BindView(R.id.sound)
    ImageView mSound;
    /**
     * Records voice clips and hands the finished file to recordOk; its save path is set per
     * conversation once the conversation id is known.
     */
    @BindView(R.id.voiceButton)
    VoiceButton mVoiceButton;
    @BindView(R.id.editLayout)
    LinearLayout mEditLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.send)
    TextView tvSend;
    @BindView(R.id.et_line)
    View etLine;
    /**
     * Shown while the input box is empty; afterTextChanged swaps it for the send button as soon as
     * there is text.
     */
    @BindView(R.id.open)
    ImageView ivOpen;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    /**
     * Stays null until setConversation runs. onClick guards it through isSelfInConveration, but
     * callbacks such as hasUserInfo, hasConversation, addMessageSuccess and the send paths read it
     * without a check, so they rely on setConversation having run first.
     */
    protected AVIMConversation imConversation;
    protected LinearLayoutManager layoutManager;
    protected ChatItemAdapter itemAdapter;
    /**
     * Set only when the chat is opened by id, or later filled in by MemberJoinedEvent. While it is
     * empty, setConversation hides the bell icons and no local member info is loaded.
     */
    String mConversationId;
    /**
     * 好友
     */
    ModelFirend.Firend mFriend;
    /**
     * 群好友
     */
    private List<ModelFirend.Firend> groupFriends;
    /**
     * Stored by onCameraPrepared and read back in onActivityResult, where its path becomes the
     * attachment for request code 0.
     */
    private Uri mImageUri;
    /**
     * Holds the title for a newly created group, for example "群聊(4人)" for three chosen friends
     * plus the current user. It is also passed as the conversation name when the group is created.
     */
    private String defaultGroupName = "";
    private TextView backGroupTitleView;
    private TextView backTitleView;
    private ImageView ivBack;
    private ImageView ivBackGroup;
    private ImageView bellView;
    private ImageView bellGroupView;
    private MenuItem menuItemRight;
    private View signleConversationTitle;
    private View groupConversationTitle;
    /**
     * Attachment panel with the photo and camera entries; showOrHideView is the only place that
     * changes its visibility.
     */
    @BindView(R.id.bellow_layout)
    LinearLayout belowLayout;
    /**
     * Reports when the soft keyboard appears; the listener set in initData then scrolls to the
     * newest message.
     */
    @BindView(R.id.skrLayout)
    SoftKeyRelativeLayout skrLayout;

    /**
     * Filled by hasUserInfo from the creator lookup that getConversation starts, then written into
     * the local conversation record by doGroupConversationLogic.
     */
    ModelFirend.Firend mCreator;
    /**
     * Installed in onResume and cleared in onInvisible. While the connection is paused, the title
     * of the matching bar (type 0 single, type 1 group) shows the "unconnected" text; any other
     * type leaves the title as it is.
     */
    AVIMClientEventHandler avimClientEventHandler = new AVIMClientEventHandler() {
        public void onConnectionPaused(AVIMClient avimClient) {
            if(isAdded()){
                L.d("connect paused");
                String title = getResources().getString(R.string.un_connect);
                if(imConversation != null){
                    // The "type" attribute is parsed through its string form, so it must be
                    // present here; toString is called on it without a null check.
                    int type = Integer.valueOf(imConversation.getAttribute("type").toString());
                    if(type == 0){
                        groupConversationTitle.setVisibility(View.GONE);
                        signleConversationTitle.setVisibility(View.VISIBLE);
                        backTitleView.setText(title);
                    }else if(type == 1){
                        groupConversationTitle.setVisibility(View.VISIBLE);
                        signleConversationTitle.setVisibility(View.GONE);
                        backGroupTitleView.setText(title);
                    }
                }
            }
        }

        // Reruns the whole setup on reconnect, so the title and the conversation are rebuilt the
        // same way they were on first load.
        public void onConnectionResume(AVIMClient avimClient) {
            L.d("connect resume");
            doConversationLogic();
        }
    };

    /**
     * 点击事件监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Tapping the input box while the attachment panel is open closes the panel and
                // brings the keyboard back, so the two never cover the screen together.
                case R.id.et_content:
                    if(belowLayout.getVisibility() == View.VISIBLE){
                        showOrHideView(false);
                        J2WKeyboardUtils.showSoftInput(getActivity(),etContent);
                    }
                break;
                case R.id.chat_setting:
                case R.id.chat_setting_group:
                    // Settings opens only when a conversation is loaded and carries a "type"
                    // attribute; otherwise the tap is ignored.
                    if(imConversation != null){
                        Object attribute = imConversation.getAttribute("type");
                        if(attribute != null){
                            int type = Integer.valueOf(attribute.toString());
                            String cid = imConversation.getConversationId();
                            display().commitHideAndBackStack(FragmentChatSetting.getInstance(type, cid));
                        }
                    }
                break;
                case R.id.ivBack:
                    // Back pops the entire back stack, the same as onKeyBack, rather than only
                    // this screen.
                    display().popBackStackAll();
                break;
            }
        }
    };



    /**
     * Starts a new group chat. The list is stored under MEMBERS, and doConversationLogic reaches
     * the group-creation branch only when neither a friend nor a conversation id is present.
     */
    public static ChatFragment getInstance(ArrayList<ModelFirend.Firend> listFriends) {
        ChatFragment mChatFragment = new ChatFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList(Constants.MEMBERS, listFriends);
        mChatFragment.setArguments(mBundle);
        return mChatFragment;
    }

    /**
     * Starts a one-to-one chat. The friend branch is checked first in doConversationLogic, so it
     * wins over any other argument.
     */
    public static ChatFragment getInstance(ModelFirend.Firend mFirend) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(Constants.MEMBER, mFirend);
        ChatFragment mChatFragment = new ChatFragment();
        mChatFragment.setArguments(mBundle);
        return mChatFragment;
    }

    /**
     * Opens an existing conversation; getConversation later looks it up on the server by this id.
     */
    public static ChatFragment getInstance(String conversationId) {
        Bundle mBundle = new Bundle();
        mBundle.putString(Constants.CONVERSATION_ID,conversationId);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(mBundle);
        return chatFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // Sets the layout, status bar tint and chat toolbar, and turns on the event bus that the
        // onEvent methods below depend on.
        builder.layoutId(R.layout.fragment_chat)
                .tintColor(R.color.status_bar_color)
                .toolbarId(R.id.toolbarChat);
                // initData creates a fresh adapter again before attaching it, so this instance is
                // replaced.
                itemAdapter = new ChatItemAdapter(this);
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Builds two alternative title bars, index 0 for single chats and 1 for groups. Later code
        // makes one of them visible according to the conversation type.
        signleConversationTitle = display().getToolbarChat(toolbar(),0);
        groupConversationTitle = display().getToolbarChat(toolbar(),1);
        backTitleView = ButterKnife.findById(signleConversationTitle,R.id.chat_back);
        backGroupTitleView = ButterKnife.findById(groupConversationTitle,R.id.chat_back_group);
        chatSettingView = ButterKnife.findById(signleConversationTitle,R.id.chat_setting);
        chatSettingGroupView = ButterKnife.findById(groupConversationTitle,R.id.chat_setting_group);
        bellView = ButterKnife.findById(signleConversationTitle,R.id.bell);
        bellGroupView = ButterKnife.findById(groupConversationTitle,R.id.bell_group);
        ivBack = ButterKnife.findById(signleConversationTitle,R.id.ivBack);
        // Both back icons use the id ivBack, so each is looked up inside its own bar and both land
        // in the same click case.
        ivBackGroup = ButterKnife.findById(groupConversationTitle,R.id.ivBack);

        ivBack.setOnClickListener(listener);
        ivBackGroup.setOnClickListener(listener);
        backTitleView.setOnClickListener(listener);
        backGroupTitleView.setOnClickListener(listener);
        chatSettingView.setOnClickListener(listener);
        chatSettingGroupView.setOnClickListener(listener);
        etContent.setOnFocusChangeListener(this);

        // With resize mode the window shrinks when the keyboard opens; together with skrLayout's
        // onShown this keeps the latest message in view.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Pull-to-refresh stays disabled, so the gesture cannot start onRefresh, the older-history
        // paging, while this is false.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        etContent.addTextChangedListener(this);
        itemAdapter = new ChatItemAdapter(this);
        recyclerView.setAdapter(itemAdapter);
        mVoiceButton.setRecordOkListener(this);
        // Reads the start arguments from the bundle the framework passes in. Normally only one of
        // the three is set, and doConversationLogic checks them in the order friend, id, group.
        mFriend = savedInstanceState.getParcelable(Constants.MEMBER);
        groupFriends = savedInstanceState.getParcelableArrayList(Constants.MEMBERS);
        mConversationId = savedInstanceState.getString(Constants.CONVERSATION_ID);
        // Called only after the title views, list and adapter exist, because every branch writes
        // to the title views or the adapter.
        doConversationLogic();

        //RecyclerView 滑动时收起键盘
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                J2WKeyboardUtils.hideSoftInput(getActivity());
            }
        });
        etContent.setOnClickListener(listener);
        skrLayout.setOnSoftKeyboardListener(new SoftKeyRelativeLayout.OnSoftKeyboardListener() {
            @Override
            public void onShown() {
                scrollToBottom();
            }

            @Override
            public void onHidden() {

            }
        });
    }

    /**
     * Picks one branch. With a friend, the title becomes the friend's name and a one-to-one
     * conversation is created. With an id, the client is opened for the current user and then
     * queried. With a member list, the group title is set and a group is created. In the friend
     * and group branches mConversationId is empty, so the final member lookup does nothing.
     */
    private void doConversationLogic() {
        if(mFriend != null){
            // The remark wins over the real name; an empty or null remark falls back to real_name.
            String title = (!TextUtils.isEmpty(mFriend.remark)) ? mFriend.remark : mFriend.real_name;
            groupConversationTitle.setVisibility(View.GONE);
            signleConversationTitle.setVisibility(View.VISIBLE);
            backTitleView.setText(title);
            String memberId = String.valueOf(mFriend.user_id);
            AVIMClient client = AVImClientManager.getInstance().getClient();
            createConversation(client, memberId);
        }else if(!TextUtils.isEmpty(mConversationId)){
            String userId = AppConfig.getInstance().userId;
            AVImClientManager.getInstance().open(userId, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    // A failed open is reported and stops here, before the client is used.
                    if(filterException(e)){
                        getConversation(avimClient);
                    }
                }
            });
        }else if(groupFriends != null){
            // The count adds one for the current user, who is not in groupFriends: three friends
            // give "群聊(4人)".
            defaultGroupName = "群聊(" + (groupFriends.size() + 1) + "人)";
            groupConversationTitle.setVisibility(View.VISIBLE);
            signleConversationTitle.setVisibility(View.GONE);
            backGroupTitleView.setText(defaultGroupName);
            List<String> memberIds = new ArrayList<>();
            for(int i = 0; i < groupFriends.size(); i++){
                String memberId = String.valueOf(groupFriends.get(i).user_id);
                memberIds.add(memberId);
            }
            getConversationList(memberIds);
        }
        // Runs after every branch but only does work when an id is known. Its result arrives in
        // getMembersInfoBack, which also starts the local message load.
        getMemebersInfoFromLocal4Conversation(mConversationId);
    }

    private void getMemebersInfoFromLocal4Conversation(String conversationId) {
        if(!TextUtils.isEmpty(conversationId)){
            ((IMIBiz) biz(IMIBiz.class)).getMembersInfoByCid(conversationId);
        }
    }

    /**
     * Reads memberInfos, which maps each user id string to a map of real_name, user_portrail and
     * remark, and gives it to the adapter so message rows can show names and avatars. The cast is
     * unchecked, so any conversation created elsewhere has to keep this shape.
     */
    private void setMemeberInfo2Adapter() {
        Map<String, Map<String, String>> memebersMap = (Map<String,Map<String,String>>) imConversation.getAttribute("memberInfos");
        itemAdapter.setMemebersInfo(memebersMap);
    }

    /**
     * Builds a per-conversation audio folder under external storage; conversation id "c1" gives
     * <storage>/<app folder>/Conversation/c1/audioFiles.
     */
    private String generatorVoicePath(String conversationId){
        StringBuilder sb = new StringBuilder(Environment
                .getExternalStorageDirectory().toString());
        String path = sb.append(File.separator).append(".kemai").append(File.separator)
                .append("Conversation").append(File.separator)
                .append(conversationId).append(File.separator).append("audioFiles").toString();
        return path;
    }

    /**
     * 新建聊天
     * @param client
     * @param memberId
     */
    private void createConversation(AVIMClient client,String memberId) {
        // Single chats are tagged with type 0, the current user as creator, and isNameless 0.
        // memberInfos holds both participants keyed by user id, so either side can show names from
        // the conversation alone.
        HashMap<String,Object> attributes = new HashMap<>();
        attributes.put("isNameless",0);
        attributes.put("creator", AppConfig.getInstance().userId);
        attributes.put("type",0);
        Map<String,Map<String,String>> members = new HashMap<>();
        Map<String, String> registMemeber = new HashMap<>();
        registMemeber.put("real_name",mFriend.real_name);
        registMemeber.put("user_portrail",mFriend.user_portrail);
        registMemeber.put("remark",mFriend.remark);
        members.put(String.valueOf(mFriend.user_id), registMemeber);
        Map<String, String> userInfoOfSelf = new HashMap<>();
        userInfoOfSelf.put("real_name", AppConfig.getInstance().user_name);
        userInfoOfSelf.put("user_portrail",AppConfig.getInstance().avatar);
        members.put(String.valueOf(AppConfig.getInstance().userId), userInfoOfSelf);
        attributes.put("memberInfos",members);
        client.createConversation(Arrays.asList(memberId),null, attributes, false, true,
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation avimConversation, AVIMException e) {
                        // A failed creation is reported and stops here, before avimConversation
                        // is used.
                        if(!filterException(e) || avimConversation == null){
                            return;
                        }
                        // After success, the voice path is set for the new id and a local record
                        // of type 0 is saved through addConversation; addConversationSuccess then
                        // continues the chain. setConversation makes the conversation live for
                        // this screen.
                        String cid = avimConversation.getConversationId();
                        mVoiceButton.setVoicePath(generatorVoicePath(cid));
                        ModelIMConversation modelConversation = new ModelIMConversation();
                        modelConversation.conversationId = cid;
                        modelConversation.ctime = avimConversation.getCreatedAt();
                        modelConversation.update = avimConversation.getUpdatedAt();
                        modelConversation.type = 0;
                        ModelFirend.Firend creatorFriend = new ModelFirend.Firend();
                        // The creator id has to be numeric; a non-numeric id makes Long.valueOf
                        // throw NumberFormatException inside this callback.
                        creatorFriend.user_id = Long.valueOf(avimConversation.getCreator());
                        modelConversation.creator = creatorFriend;
                        ((IMIBiz) biz(IMIBiz.class)).addConversation(modelConversation);
                        setConversation(avimConversation);
                    }
                });
    }

    /**
     * Looks the conversation up by objectId, trying the network first and the cache second, and
     * uses the first match. When an error occurs or nothing matches, nothing happens and the title
     * stays as it was.
     */
    public void getConversation(AVIMClient client) {
        AVIMConversationQuery query = client.getQuery();
        query.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId",mConversationId);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if(e == null){
                    if(list != null && !list.isEmpty()){
                        AVIMConversation conversation = list.get(0);
                        //设置声音路径本地
                        mVoiceButton.setVoicePath(generatorVoicePath(conversation.getConversationId()));
                        // The creator lookup finishes in hasUserInfo, which runs
                        // doGroupConversationLogic for type 1. setConversation is called in this
                        // same callback, so imConversation is set from here on.
                        String creatorStr = conversation.getAttribute("creator").toString();
                        ((IMIBiz) biz(IMIBiz.class)).getFirendsInfo(creatorStr);
                        setConversation(conversation);
                        int type = Integer.valueOf(conversation.getAttribute("type").toString());
                        // For a single chat, finding a member other than the creator shows the
                        // single-chat bar; the title text itself comes from getMembersInfoBack.
                        if(type == 0){
                        String creator = (String) conversation.getCreator();
                            Map<String, Map<String, String>> memebers = (Map<String, Map<String,String>>) conversation.getAttribute("memberInfos");
                            Set<String> memeberIds = memebers.keySet();
                            for (String memeberId : memeberIds) {
                                if(!memeberId.equals(creator)){
                                    Map<String, String> map = memebers.get(memeberId);
                                    groupConversationTitle.setVisibility(View.GONE);
                                    signleConversationTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the creator and name into the local conversation record, shows the group bar, and
     * shows the settings icon only while the current user is still a member. A custom name "Trip"
     * with 5 members gives "Trip(5)". A name containing "群聊" is rebuilt as "群聊(5人)", so the count
     * stays current.
     */
    private void doGroupConversationLogic() {
        ModelIMConversation upc = new ModelIMConversation();
        upc.creator = mCreator;
        upc.conversationId = imConversation.getConversationId();
        upc.name = imConversation.getName();
        ((IMIBiz) biz(IMIBiz.class)).updateConversation(upc);
        List<String> members = imConversation.getMembers();
        if(members.contains(AppConfig.getInstance().userId)){
            groupConversationTitle.setVisibility(View.VISIBLE);
            chatSettingGroupView.setVisibility(View.VISIBLE);
        }else{
            groupConversationTitle.setVisibility(View.VISIBLE);
            chatSettingGroupView.setVisibility(View.GONE);
        }
        signleConversationTitle.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(imConversation.getName()) && !imConversation.getName().contains("群聊")){
            String title = imConversation.getName() + "(" + imConversation.getMembers().size() + ")";
            backGroupTitleView.setText(title);
        }else{
            int size = members.size();
            String title = "群聊(" + size + "人)";
            backGroupTitleView.setText(title);
        }
    }

    /**
     * 新建群聊
     * @param memberIds
     */
    private void getConversationList(List<String> memberIds) {
        AVIMClient client = AVImClientManager.getInstance().getClient();
        HashMap<String,Object> attributes = new HashMap<>();
        attributes.put("isNameless",0);
        attributes.put("creator",AppConfig.getInstance().userId);
        attributes.put("type",1);
        Map<String,Map<String,String>> members = new HashMap<>();
        for(int i = 0; i < groupFriends.size(); i++){
            Map<String, String> registMemeber = new HashMap<>();
            registMemeber.put("real_name",groupFriends.get(i).real_name);
            registMemeber.put("user_portrail",groupFriends.get(i).user_portrail);
            registMemeber.put("remark",groupFriends.get(i).remark);
            members.put(String.valueOf(groupFriends.get(i).user_id), registMemeber);
            Map<String, String> userInfoOfSelf = new HashMap<>();
            userInfoOfSelf.put("real_name", AppConfig.getInstance().user_name);
            userInfoOfSelf.put("user_portrail",AppConfig.getInstance().avatar);
            members.put(String.valueOf(AppConfig.getInstance().userId), userInfoOfSelf);
            attributes.put("memberInfos",members);
        }
        // The group is created with the default name computed in doConversationLogic.
        client.createConversation(memberIds, defaultGroupName, attributes, false, true, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                // Errors are shown as a toast by filterException; a null conversation also stops
                // here.
                if(!filterException(e) || avimConversation == null){
                    return;
                }
                String cid = avimConversation.getConversationId();
                mVoiceButton.setVoicePath(generatorVoicePath(cid));
                ModelIMConversation modelConversation = new ModelIMConversation();
                modelConversation.conversationId = cid;
                modelConversation.ctime = avimConversation.getCreatedAt();
                modelConversation.update = avimConversation.getUpdatedAt();
                // Same steps as the single-chat path, but the local record gets type 1.
                modelConversation.type = 1;
                ModelFirend.Firend creatorFriend = new ModelFirend.Firend();
                creatorFriend.user_id = Long.valueOf(avimConversation.getCreator());
                modelConversation.creator = creatorFriend;
                ((IMIBiz) biz(IMIBiz.class)).addConversation(modelConversation);
                setConversation(avimConversation);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the screen is visible, this conversation id is registered with NotificationUtils;
        // onPause removes it again.
        if (null != imConversation) {
            NotificationUtils.addTag(imConversation.getConversationId());
        }
        AVIMClient avimClient = AVImClientManager.getInstance().getClient();
        // Installs the connection handler through the static setter, which holds one handler for
        // the whole app.
        AVIMClient.setClientEventHandler(avimClientEventHandler);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        AVIMClient avimClient = AVImClientManager.getInstance().getClient();
        // Passing null removes the handler, so pause and resume titles are no longer updated once
        // this screen is hidden.
        AVIMClient.setClientEventHandler(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != imConversation) {
            NotificationUtils.removeTag(imConversation.getConversationId());
        }
    }

    /**
     * Stores the conversation, registers it for notifications and loads member info into the
     * adapter. When the chat was opened by id, it asks IMIBiz for the local record, whose mute
     * flag arrives in hasConversation; otherwise both bell icons are hidden. Last, it posts an
     * event marking this conversation's messages as read.
     */
    public void setConversation(AVIMConversation conversation) {
        imConversation = conversation;
        NotificationUtils.addTag(conversation.getConversationId());
        setMemeberInfo2Adapter();
        if(!TextUtils.isEmpty(mConversationId)){
            ((IMIBiz) biz(IMIBiz.class)).getconversation(mConversationId);
        }else{
            bellView.setVisibility(View.GONE);
            bellGroupView.setVisibility(View.GONE);
        }
        sendSetMessageReadEvent();
    }

    /**
     * 从服务器拉取消息并存入本地
     */
    private void fetchMessages() {
        // Queries recent server messages and stores them locally through addMessages with true as
        // the second argument. An empty list or an error is ignored; a successful store ends in
        // addMessagesSuccess.
        imConversation.queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                if (null != list && list.size() != 0) {
                    ((IMIBiz) biz(IMIBiz.class)).addMessages(list, true);
                }
            }
        }) ;
    }

    @OnClick({R.id.text,R.id.sound,R.id.send,R.id.open,R.id.tv_photo,R.id.tv_camera})
    public void onClick(View view) {
        // Every bottom-bar action is blocked, with a toast, until a conversation exists and the
        // current user is one of its members.
        if(!isSelfInConveration()){
            return;
        }
        switch (view.getId()) {
            case R.id.text:
                mText.setVisibility(View.GONE);
                mSound.setVisibility(View.VISIBLE);
                mVoiceButton.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.sound:
                mSound.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mVoiceButton.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.GONE);
                // Voice mode also closes the attachment panel and the keyboard, so only the record
                // button is left.
                showOrHideView(false);
                J2WKeyboardUtils.hideSoftInput(getActivity());
                break;
            case R.id.send:
                if(isSelfInConveration()){
                    if(AppUtils.getNetType().equals(NETWORKSTATUS)){
                        String message = getResources().getString(R.string.no_newwork);
                        J2WHelper.toast().show(message);
                    }else{
                        sendMsg();
                    }
                }
                break;
            case R.id.open:
                // Switches between the attachment panel and the keyboard, then forces text mode,
                // so the panel always opens above the text input.
                if(belowLayout.getVisibility() == View.VISIBLE){
                    showOrHideView(false);
                    J2WKeyboardUtils.showSoftInput(getActivity(),etContent);
                }else{
                    showOrHideView(true);
                    J2WKeyboardUtils.hideSoftInput(getActivity());
                }
                mText.setVisibility(View.GONE);
                mSound.setVisibility(View.VISIBLE);
                mVoiceButton.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_photo:
                display().intentPicPicker(0, 9, getClass().getName(),false);
                showOrHideView(false);
                break;
            case R.id.tv_camera:
                ((CommonIBiz) biz(CommonIBiz.class)).preparedCamera(this);
                showOrHideView(false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows the same toast in two cases: no conversation has loaded yet, or the
     * current user's id is not in the member list, for example after being removed from a group.
     */
    private boolean isSelfInConveration() {
        String title = getString(R.string.uninconversation);
        if(imConversation == null){
            J2WHelper.toast().show(title);
            return false;
        }
        if(!imConversation.getMembers().contains(AppConfig.getInstance().userId)){
            J2WHelper.toast().show(title);
            return false;
        }
        return true;
    }

    /**
     * The group flag of a sent message comes from whether member friends were passed in, or from
     * the conversation's "type" attribute for a group opened by id.
     */
    private boolean isGroup() {
        Object typeAttr = imConversation.getAttribute("type");
        return (groupFriends != null && groupFriends.size() > 0)
                || (typeAttr != null && "1".equals(typeAttr.toString()));
    }

    /** 发送文字 **/
    private void sendMsg() {
        // Empty input only shows a toast and leaves the box as it is. Otherwise the message gets
        // messageType 3, is added to the list before the server confirms it, and fetchMessages
        // runs when sendMessage completes, whether it succeeded or failed.
        if(imConversation!=null){
            String text = etContent.getText().toString();
            if(TextUtils.isEmpty(text)){
                String message = getString(R.string.message_is_null);
                J2WHelper.toast().show(message);
            }else{
                // Clearing the box fires afterTextChanged, which hides the send button again.
                etContent.setText("");
                final AVIMTextMessage textMessage = new AVIMTextMessage();
                textMessage.setText(text);
                Map<String,Object> attr = new HashMap<>();
                attr.put("isNameless",0);
                if(isGroup()){
                    attr.put("is_group", 1);
                }else{
                    attr.put("is_group", 0);
                }
                String realName = AppConfig.getInstance().user_name;
                attr.put("user_name",realName);
                attr.put("messageType",getAVIMMessageType(textMessage));
                attr.put("text",text);
                textMessage.setAttrs(attr);
                itemAdapter.addMessage(textMessage);
                itemAdapter.notifyDataSetChanged();
                scrollToBottom();
                imConversation.sendMessage(textMessage, new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                        fetchMessages();
                        itemAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The message is shown locally as an AVIMSysMessage with messageType 2 but sent as an
     * AVIMTextMessage with the same attributes; receivers tell it apart by that attribute. Here
     * is_group depends only on groupFriends, without the type check that isGroup makes.
     */
    public void onEvent(IMEvent.SendSysInfoEvent event) {
        final AVIMSysMessage sysMessage = new AVIMSysMessage();
        sysMessage.setText(event.content);
        Map<String,Object> attr = new HashMap<>();
        attr.put("isNameless", 0);
        if(groupFriends != null && groupFriends.size() > 0){
            attr.put("is_group", 1);
        }else{
            attr.put("is_group", 0);
        }
        String realName = AppConfig.getInstance().user_name;
        attr.put("user_name",realName);
        attr.put("messageType",2);
        attr.put("text",event.content);
        sysMessage.setAttrs(attr);
        itemAdapter.addMessage(sysMessage);
        itemAdapter.notifyDataSetChanged();
        scrollToBottom();

        AVIMTextMessage textMessage = new AVIMTextMessage();
        textMessage.setText(event.content);
        textMessage.setAttrs(attr);
        imConversation.sendMessage(textMessage, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                fetchMessages();
                itemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps the message class to the messageType attribute: text 3, audio 6, image 5, system 2, and
     * anything else 0.
     */
    private int getAVIMMessageType(AVIMTypedMessage typedMessage){
        if(typedMessage instanceof AVIMTextMessage){
           return 3;
        }else if(typedMessage instanceof AVIMAudioMessage){
           return 6;
        }else if(typedMessage instanceof AVIMImageMessage){
            return 5;
        }else if(typedMessage instanceof AVIMSysMessage){
            return 2;
        }else{
            return 0;
        }
    }

    /**
     * A message for the open conversation is appended and scrolled into view. A message whose type
     * is 2 reruns the full setup so the title and membership reflect the change, whichever
     * conversation it came from.
     */
    public void onEvent(ImTypeMessageEvent event) {
        if (null != imConversation && event != null && imConversation.getConversationId().
                equals(event.conversation.getConversationId())) {
            itemAdapter.addMessage(event.message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
        if(event.message.getMessageType() == 2){
            doConversationLogic();
        }
    }

    /**
     * Only a message in failed status that belongs to this conversation is sent again. The list is
     * redrawn at once and again when the resend completes, so its status icon updates.
     */
    public void onEvent(ImTypeMessageResendEvent event) {
        if (null != imConversation && null != event
                && AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == event.message.getMessageStatus()
                && imConversation.getConversationId().equals(event.message.getConversationId())) {
            imConversation.sendMessage(event.message, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    itemAdapter.notifyDataSetChanged();
                }
            });
            itemAdapter.notifyDataSetChanged();
        }
    }

    private void scrollToBottom() {
        // Aligns the last row, at index itemCount - 1, with the top edge; the layout cannot scroll
        // past the end, so this shows the bottom of the chat.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    /**
     * A null exception returns true. Otherwise the stack trace is printed, the message is shown as
     * a toast and false is returned, and callers stop there.
     */
    protected boolean filterException(Exception e) {
        if (null != e) {
            e.printStackTrace();
            J2WHelper.toast().show(e.getMessage());
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRefresh() {
        // Uses the oldest shown message as the anchor and asks for 20 older ones; an empty adapter
        // sends "" and 0 as the anchor.
        AVIMMessage message = itemAdapter.getItem(0);
        String messageId = "";
        long timestamp = 0;
        if (null != message) {
            messageId = message.getMessageId();
            timestamp = message.getTimestamp();
        }
        imConversation.queryMessages(messageId, timestamp, 20, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                refreshLayout.setRefreshing(false);
                if (filterException(e)) {
                    if (null != list && list.size() > 0) {
                        itemAdapter.addMessageList(list);
                        itemAdapter.notifyDataSetChanged();
                        // Scrolls to position list.size() - 1: 20 loaded messages bring position
                        // 19 into view.
                        layoutManager.scrollToPositionWithOffset(list.size() - 1, 0);
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        if (!TextUtils.isEmpty(content)) {
            etLine.setBackgroundColor(getResources().getColor(R.color.theme_color));
            tvSend.setVisibility(View.VISIBLE);
            ivOpen.setVisibility(View.INVISIBLE);
        } else {
            etLine.setBackgroundColor(getResources().getColor(R.color.line_color));
            tvSend.setVisibility(View.INVISIBLE);
            ivOpen.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Second step of the creation chain: after the local record is saved, the members are linked
     * to it through addCURef. addCURefSuccess then refreshes the news list and pulls the server
     * messages.
     */
    @Override
    public void addConversationSuccess(long cid) {
        ((IMIBiz)biz(IMIBiz.class)).addCURef(cid, imConversation.getMembers());
    }

    @Override
    public void addConversationFailed() {
        L.i("创建对话失败");
    }

    @Override
    public void addCURefSuccess() {
        L.i("创建好友与对话关联关系成功");
        refreshNewsFragment();
        fetchMessages();
    }

    @Override
    public void addCURefFailed() {
        L.i("创建好友与对话关联关系失败");
    }

    /**
     * Reloads local messages from time 0, meaning all of them, after a single message is stored.
     */
    @Override
    public void addMessageSuccess() {
        refreshNewsFragment();
        fetchMessagesFromLocal(imConversation.getConversationId(),0);//先将本地数据取出放进view上处理
    }

    @Override
    public void addMessageFailed() {
    }

    /**
     * 控制下拉菜单的显示/隐藏
     * @param isOpen
     */
    private void showOrHideView(boolean isOpen){
        // Safe to call before views are bound, because a null panel is skipped.
        if(belowLayout != null){
            if(isOpen){
                belowLayout.setVisibility(View.VISIBLE);
            }else{
                belowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCameraPrepared(Uri uri) {
        mImageUri = uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled. Request code 0 is treated as the camera result, and
        // its file goes into the same pipeline as picked images.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 0:
                    ArrayList<IMAttachMent> pics2 = new ArrayList<>();
                    IMAttachMent mPic = new IMAttachMent();
                    mPic.AttachURL = mImageUri.getPath();
                    pics2.add(mPic);
                    postEvent(pics2);
                break;
            }
        }
    }

    private void refreshNewsFragment() {
        // This fragment handles the posted event too, in the RefreshNewsFragmentEvent handler
        // below, which rereads the local mute state.
        J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
    }

    private void postEvent(ArrayList<IMAttachMent> pics) {
        // Calls the picker handler directly instead of posting; a null or empty list is ignored.
        if (null != pics && pics.size() > 0) {
            IMPicPickerEvent event = new IMPicPickerEvent();
            event.pics = pics;
            onEvent(event);
        }
    }

    /**
     * Shows a loading dialog while CommonIBiz copies the images into a cache; the copies arrive in
     * readIMFinish, which closes the dialog.
     */
    public void onEvent(IMPicPickerEvent event) {
        ArrayList<IMAttachMent> mImages = event.pics;
        display().dialogLoading(R.string.reading);
        ((CommonIBiz) biz(CommonIBiz.class)).copyIMPickImages2Cach(mImages);
    }

    /**
     * Sends one image message per picture. Each gets localUrl and text attributes, is inserted at
     * the end of the list, and its list index is kept so upload progress can be drawn on that row.
     * An IOException skips only that picture. The dialog closes once the loop is done, while
     * uploads may still be running.
     */
    @Override
    public void readIMFinish(final List<IMAttachMent> pics) {
        for (final IMAttachMent pic : pics) {
            try {
                final Uri uri = ImageUtils.getImageUri(pic.AttachURL,1);
                final AVIMImageMessage imageMessage = new AVIMImageMessage(uri.getPath());

                Map<String,Object> attr = new HashMap<>();
                attr.put("isNameless",0);
                if(isGroup()){
                    attr.put("is_group",1);
                }else{
                    attr.put("is_group",0);
                }
                String realName = AppConfig.getInstance().user_name;
                attr.put("user_name",realName);
                attr.put("messageType",getAVIMMessageType(imageMessage));
                attr.put("text",pic.AttachURL);
                attr.put("localUrl",uri.getPath());
                imageMessage.setAttrs(attr);
                itemAdapter.addMessage(imageMessage);
                itemAdapter.notifyItemInserted(itemAdapter.getItemCount() - 1);//这里不用notifyDataSetChanged();
                final int index = itemAdapter.getItemCount()-1;
                scrollToBottom();
                imageMessage.setProgressCallback(new ProgressCallback() {
                    @Override
                    public void done(Integer integer) {
                        L.i("dayin"+integer);
                        // The row at the saved index is expected to be an outgoing picture row.
                        // While that row is off screen the holder is null, and the progress update
                        // is skipped.
                        ChatItemAdapter.RightPictureHolder rightPictureHolder = (ChatItemAdapter.RightPictureHolder) recyclerView.findViewHolderForLayoutPosition(index);
                        if(null != rightPictureHolder && integer != null){
                            rightPictureHolder.ivPicImg.setProgress(integer);
                        }
                    }
                });
                imConversation.sendMessage(imageMessage, new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                        fetchMessages();
                        //这里不用notifyDataSetChanged();因为调用fetch方法
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        display().dialogCloseLoading();
    }

    @Override
    public void recordOk(int recordTime, String savePath,String fName) {
        L.i(savePath);
        try {
            AVFile file = AVFile.withAbsoluteLocalPath("voice.amr", savePath);
            final AVIMAudioMessage audioMessage = new AVIMAudioMessage(file);
            Map<String,Object> attr = new HashMap<>();
            attr.put("isNameless",0);
            if(isGroup()){
                attr.put("is_group",1);
            }else{
                attr.put("is_group",0);
            }
            String realName = AppConfig.getInstance().user_name;
            attr.put("user_name",realName);
            attr.put("messageType",getAVIMMessageType(audioMessage));
            attr.put("text",savePath);
            StringBuilder sb = new StringBuilder(Environment
                    .getExternalStorageDirectory().toString());
            String replace = sb.append(File.separator).append(".kemai").toString();
            attr.put("path",savePath.replace(replace, "").replace("amr","wav"));
            attr.put("duration",recordTime);
            attr.put("audioName",fName);
            audioMessage.setAttrs(attr);
            itemAdapter.addMessage(audioMessage);
            itemAdapter.notifyItemInserted(itemAdapter.getItemCount() - 1);//这里不用notifyDataSetChanged();
            scrollToBottom();
            imConversation.sendMessage(audioMessage, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    fetchMessages();
                    itemAdapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMessagesSuccess() {
        refreshNewsFragment();
    }

    /**
     * 从本地读取消息
     */
    private void fetchMessagesFromLocal(String conversationId, long lastMessageTime) {
        ((IMIBiz) biz(IMIBiz.class)).getMessage(conversationId,lastMessageTime);
    }

    @Override
    public void addMessagesFailed() {
    }

    @Override
    public void hasMessages(List<AVIMMessage> list) {
        if(itemAdapter.getItemCount()==0){
            itemAdapter.setMessageList(list);
            recyclerView.setAdapter(itemAdapter);
        }else{
            itemAdapter.addMessageList(list);
        }
        itemAdapter.notifyDataSetChanged();
        scrollToBottom();

    }
    /**
     * Posts the conversation id whose messages count as read; setConversation calls this each time
     * a conversation is loaded.
     */
    private void sendSetMessageReadEvent(){
        IMEvent.RefreshUnReadMessageEvent event = new IMEvent.RefreshUnReadMessageEvent();
        event.allReadCid = imConversation.getConversationId();
        J2WHelper.eventPost(event);
    }

    @Override
    public void hasNoMessages() {
    }

    @Override
    public void hasUserInfo(ModelFirend.Firend firend) {
        mCreator = firend;
        int type = Integer.valueOf(imConversation.getAttribute("type").toString());
        if(type == 1){
            doGroupConversationLogic();
        }
    }

    @Override
    public void hasNoUserInfo() {
    }

    @Override
    public void getMembersInfoBack(List<ModelFirend.Firend> list) {
        itemAdapter.setMemebersInfo(preparedMembersInfo(list));
        fetchMessagesFromLocal(mConversationId,0);
        for(int i = 0; i < list.size();i++){
            ModelFirend.Firend firend = list.get(i);
            if(!AppConfig.getInstance().userId.equals(String.valueOf(firend.user_id))){
                String userName = TextUtils.isEmpty(firend.remark) ? firend.real_name : firend.remark;
                backTitleView.setText(userName);
            }
        }
    }

    /**
     * Turns each friend into a map keyed by field name, through a Gson round trip, and stores it
     * under the user id string, matching the memberInfos shape. A duplicate user id keeps the
     * later entry.
     */
    private Map<String, Map<String, String>> preparedMembersInfo(List<ModelFirend.Firend> list) {
        Map<String, Map<String, String>> membersInfo = new HashMap<>();
        Gson gson = new Gson();
        for (ModelFirend.Firend firend : list) {
            String json = gson.toJson(firend);
            Map<String,String> fMap = gson.fromJson(json,new TypeToken<Map<String, String>>(){}.getType());
            membersInfo.put(""+firend.user_id,fMap);
        }
        return membersInfo;
    }

    public void onEvent(UpdateNewsFragmentEvent event){
        // Only group updates are handled. A custom name is shown with the live member count, for
        // example "Trip(6)". Otherwise the default title is rebuilt from the event's friend list:
        // 4 friends give "群聊(4人)".
        if(null != event && event.conversationType == 1){
            if(!TextUtils.isEmpty(event.groupName) && !event.groupName.contains("群聊")){
                backGroupTitleView.setText(event.groupName + "(" + imConversation.getMembers().size() + ")");
            }else{
                int size = event.friends.size();
                String title = "群聊(" + size + "人)";
                backGroupTitleView.setText(title);
            }
        }
    }

    @Override
    public boolean onKeyBack() {
        display().popBackStackAll();
        return true;
    }

    public void onEvent(NotifyDeleteFriendEvent event){
        if(event.deleteFriends.size() > 0){
        }
    }

    @Override
    public void hasConversation(ModelIMConversation conversation) {
        int type = Integer.valueOf(imConversation.getAttribute("type").toString());
        if(conversation != null){
            if(conversation.isMute == 1){
                if(type == 0){
                    bellView.setVisibility(View.VISIBLE);
                }else{
                    bellGroupView.setVisibility(View.VISIBLE);
                }
            }else{
                if(type == 0){
                    bellView.setVisibility(View.GONE);
                }else{
                    bellGroupView.setVisibility(View.GONE);
                }
            }
        }else{
            bellView.setVisibility(View.GONE);
            bellGroupView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasNoConversation() {
    }
    public void onEvent(IMEvent.RefreshNewsFragmentEvent event) {
        // Rereads the local record, so the bell state follows mute changes made elsewhere.
        if(!TextUtils.isEmpty(mConversationId)){
            ((IMIBiz) biz(IMIBiz.class)).getconversation(mConversationId);
        }
    }

    public void onEvent(IMEvent.MemberLeftEvent event){
        // Loads only local messages newer than the last one shown; when the list is empty, nothing
        // is loaded.
        AVIMMessage lastMsg = itemAdapter.getLast();
        if (lastMsg != null) {
            fetchMessagesFromLocal(mConversationId,lastMsg.getTimestamp());
        }
    }
    public void onEvent(IMEvent.MemberJoinedEvent event){
        // With an empty list, a conversation created on this screen first takes its id from
        // imConversation and then loads every local message from time 0.
        AVIMMessage lastMsg = itemAdapter.getLast();
        if (lastMsg != null) {
            fetchMessagesFromLocal(mConversationId,lastMsg.getTimestamp());
        }else{
            if(TextUtils.isEmpty(mConversationId)){
                mConversationId = imConversation.getConversationId();
            }
            if(!TextUtils.isEmpty(mConversationId)) fetchMessagesFromLocal(mConversationId,0);
        }
    }
    public void onEvent(IMEvent.MemberKickedEvent event){
        // Loads the newer local messages and hides the group settings icon, since the current user
        // is no longer a member.
        AVIMMessage lastMsg = itemAdapter.getLast();
        if (lastMsg != null) {
            fetchMessagesFromLocal(mConversationId,lastMsg.getTimestamp());
        }
        if(groupConversationTitle != null){
            groupConversationTitle.setVisibility(View.VISIBLE);
            chatSettingGroupView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showOrHideView(false);
    }

    @Override
    public void updateConversationSuccess() {

    }

    @Override
    public void updateConversationFailed() {

    }
}
