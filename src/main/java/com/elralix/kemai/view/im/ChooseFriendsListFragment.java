/*
 * Shows the user's friends as a list sectioned by initial letter with tickable rows, then starts a
 * chat or returns the picks. On setup it requests both the locally stored list and the server list
 * from IMIBiz. A server reply is written to the local database together with the current user, and
 * a successful write reloads the local list; each local load rebuilds the sections in
 * updateListview. When a conversation id was given, that conversation's members are fetched after
 * each rebuild and flagged isReadyChecked so they cannot be newly ticked. The confirm menu item
 * gathers the ticked rows and either opens a chat after connecting the IM client or posts them in
 * an AddFriendEvent.
 */
package com.elralix.kemai.view.im;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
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
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.adapter.AdapterChooseFriends;
import com.elralix.kemai.view.im.event.AddFriendEvent;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.event.FriendEventConstant;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.util.PinyinUtil;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Results from IMIBiz arrive through the IMUI listener methods below; build registers this class
 * as the toolbar menu listener.
 */
public class ChooseFriendsListFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener,IMUI.GetFirendsListListener,
        IMUI.GetFirendsListFromLocaltListener,IMUI.AddFriend2LocalDBListener,IMUI.GetGroupConversationsListener,IMUI.GetConversationListener{

    /**
     * Argument keys shared by the getInstance factories and the restore step in initData.
     */
    public static final String TYPE_FROM = "type_from";
    public static final String CONVERSATION_ID = "conversationId";
    public static final String CONVERSATION_TYPE = "conversationType";
    private String fromType;
    /**
     * 0 sends createGroupConversation and hasConversation down the single-chat branch and any
     * other value down the group branch; it stays 0 when no type was supplied.
     */
    private int mConversationType;
    private String mConversationId;

    @BindView(R.id.listViewFriendsList)
    PinnedSectionListView mListViewFriendsList;
    @BindView(R.id.sideBarFriendsList)
    SideBar mSideBarFriendsList;
    @BindView(R.id.textview)
    TextView sideBarTextview;
    @BindView(R.id.choose_group)
    RelativeLayout chooseGroupLayout;
    private AdapterChooseFriends adapterFriends;
    private List<ModelFirend.Firend> friends;
    /**
     * Changed only by the row click handler and shown in the confirm item's title.
     */
    private int choiceCount;
    /**
     * The other member of an existing single chat, set in hasConversation and appended when that
     * chat is widened into a group.
     */
    private ModelFirend.Firend signleFriend;
    private ArrayList<ModelFirend.Firend> chooseFriends = new ArrayList<>();
    /**
     * Members of the existing conversation other than the current user, used to flag rows as
     * isReadyChecked.
     */
    private ArrayList<ModelFirend.Firend> oldChooseFriends = new ArrayList<>();
    /**
     * Maps an upper-case index letter, or "#", to the friends filed under it; cleared at the start
     * of each updateListview.
     */
    HashMap<String, ArrayList<ModelFirend.Firend>> mListmap;
    private MenuItem mMenuRight;



    /**
     * Used for a new chat: no conversation id is stored, so updateListview never looks up existing
     * members.
     */
    public static ChooseFriendsListFragment getInstance(String type_from) {
        ChooseFriendsListFragment friendsListFragment = new ChooseFriendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_FROM, type_from);
        friendsListFragment.setArguments(bundle);
        return friendsListFragment;
    }

    /**
     * Used when adding people to an existing conversation, whose members are later pre-flagged.
     */
    public static ChooseFriendsListFragment getInstance(String type_from,String conversationId,int conversationType) {
        ChooseFriendsListFragment friendsListFragment = new ChooseFriendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_FROM, type_from);
        bundle.putString(CONVERSATION_ID, conversationId);
        bundle.putInt(CONVERSATION_TYPE,conversationType);
        friendsListFragment.setArguments(bundle);
        return friendsListFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_choose_friends_list);
        builder.toolbarIsOpen(true);
        builder.toolbarMenuId(R.menu.menu_choose_friend);
        builder.toolbarMenuListener(this);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // J2WFragment hands initData the arguments written by getInstance.
        if(savedInstanceState != null){
            fromType = savedInstanceState.getString(TYPE_FROM);
            mConversationId = savedInstanceState.getString(CONVERSATION_ID);
            mConversationType = savedInstanceState.getInt(CONVERSATION_TYPE);
        }
        toolbar().setTitle(getResources().getString(R.string.begin_talk));
        // The confirm item, whose title is rewritten with the tick count on every row tap.
        mMenuRight = toolbar().getMenu().findItem(R.id.title_right);
        adapterFriends = new AdapterChooseFriends();
        mListViewFriendsList.setAdapter(adapterFriends);
        mSideBarFriendsList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Scans rows in order and stops at the first whose alpha matches; separator rows
                // carry alpha as well, so the jump lands on the section header. The header view
                // count is added because setSelection counts header views as positions.
                for (int i = 0; i < adapterFriends.getCount(); i++) {
                    if (s.equals(adapterFriends.getItem(i).alpha)) {
                        mListViewFriendsList.setSelection(mListViewFriendsList
                                .getHeaderViewsCount() + i);
                        break;
                    }
                }
            }
        });

        mListViewFriendsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Separator rows are built without a real_name, so taps on them are ignored.
                if(adapterFriends.getItem(i).real_name !=null){
                    boolean isChecked = adapterFriends.getItem(i).isChecked;
                    boolean isReadyChecked = adapterFriends.getItem(i).isReadyChecked;
                    // A ticked row is unticked; an unticked row is ticked only if it is not an
                    // existing member. For example, with a count of 2, tapping a ticked row gives
                    // 1, and tapping a ready-checked row changes nothing.
                    if(isChecked){
                        choiceCount--;
                        adapterFriends.getItem(i).isChecked = false;
                    }else if(!isReadyChecked){
                        ++choiceCount;
                        adapterFriends.getItem(i).isChecked = true;
                    }
                    adapterFriends.notifyDataSetChanged();
                    mMenuRight.setTitle("确定(" + choiceCount + ")");
                }
            }
        });

        // Both loads start together: the stored list fills the screen, and the server reply later
        // refreshes it via addFriend2LocalDB and addFriend2DBSuccess.
        biz(IMIBiz.class).getFriendsListFromLocal();
        biz(IMIBiz.class).getFirendsList();
        mSideBarFriendsList.setTextView(sideBarTextview);
        mListmap = new HashMap<>();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // chooseFriends has to be rebuilt from the current rows before createGroupConversation
        // checks its size.
        getChoicedData();
        createGroupConversation();
        return false;
    }

    @Override
    public void hasFirendsBack(ModelFirend firends) {
        // Holds the server list until localHasFriends replaces it.
        friends = firends.reinfo;
        L.e("firends size is " + firends.reinfo.size());

        // The current user is stored alongside the friends, for example so they can be found
        // locally. It is not added to the friends field.
        ModelFirend.Firend myself = new ModelFirend.Firend();
        // userId is kept as a string and parsed here; Long.valueOf throws NumberFormatException if
        // it is not numeric.
        myself.user_id = Long.valueOf(AppConfig.getInstance().userId);
        myself.user_portrail = AppConfig.getInstance().avatar;
        myself.real_name = AppConfig.getInstance().user_name;

        List<ModelFirend.Firend> insertFirends = new ArrayList<>();
        insertFirends.addAll(firends.reinfo);
        insertFirends.add(myself);
        biz(IMIBiz.class).addFriend2LocalDB(insertFirends);
    }

    @Override
    public void hasNoFirendsBack() {

    }


    /**
     * Sorts friends into letter buckets, then adds a separator row followed by that bucket's
     * friends for each letter. The remark is preferred over real_name. A first character that is
     * not an ASCII letter or '#' goes through PinyinUtil. For example, "amy" files under "A", an
     * empty PinyinUtil result gives '#', and any non-letter that remains becomes '#'.
     */
    private void updateListview(List<ModelFirend.Firend> data) {
        adapterFriends.clearData();
        mListmap.clear();
        if (data != null) {
            List<ModelFirend.Firend> list = new ArrayList<>();
            list.addAll(data);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ModelFirend.Firend node = list.get(i);
                    String real_name = "";
                    if(TextUtils.isEmpty(node.remark)){
                        real_name = node.real_name;
                    }else{
                        real_name = node.remark;
                    }

                    // Friends with neither a remark nor a real name get no row.
                    if (!TextUtils.isEmpty(real_name)) {
                        // 根据第一个汉字，获取索引值
                        char alphaindex = real_name.charAt(0);
                        if (!isCommonWords(alphaindex)) {
                            String shortwriteStr = PinyinUtil
                                    .getAlpha(real_name.substring(0, 1));
                            // 非空防止一直提示角标越界
                            if (!TextUtils.isEmpty(shortwriteStr)) {
                                alphaindex = shortwriteStr.charAt(0);
                            } else {
                                alphaindex = '#';
                            }
                        }
                        // 校正索引值，排除特殊字符
                        if (!isCommonWords(alphaindex)) {
                            alphaindex = '#';
                        }
                        String shortwriteStr = String.valueOf(alphaindex)
                                .toUpperCase();

                        ArrayList<ModelFirend.Firend> listinmap = mListmap.get(shortwriteStr);
                        // Creates the bucket the first time its letter is seen.
                        if (listinmap == null || listinmap.size() == 0) {
                            listinmap = new ArrayList<>();
                            mListmap.put(shortwriteStr, listinmap);
                        }
                        listinmap.add(node);
                    }
                }

                ArrayList<String> keys = new ArrayList<>();


                // Section order follows FriendEventConstant.WORDSARR, and a bucket whose key is
                // not in that array is never shown.
                for(String key : FriendEventConstant.WORDSARR){

                    if (mListmap.containsKey(key)) {
                        keys.add(key);
                        ArrayList<ModelFirend.Firend> val = mListmap.get(key);
                        ModelFirend.Firend friend = new ModelFirend.Firend();

                        // Separator rows set only isSep and alpha, which the click handler and
                        // side bar rely on.
                        friend.isSep = true;
                        friend.alpha = key;
                        adapterFriends.addSeparatorItem(key,friend);

                        for(ModelFirend.Firend d : val){
                            // Each friend takes its section's key as alpha, so side-bar lookups
                            // find it.
                            d.alpha = key;
                            adapterFriends.addItem(d);
                        }

                    }

                }
                String[] keySets  = new String[keys.size()];
                keys.toArray(keySets);
                // The side bar lists only the letters that actually have a section.
                mSideBarFriendsList.setABC(keySets);

                // The member lookup runs after every rebuild, so the isReadyChecked flags are
                // applied again to the rows just added.
                if(!TextUtils.isEmpty(mConversationId)) {
                    biz(IMIBiz.class).getconversation(mConversationId);
                }

            }
        }

    }

    /**
     * Accepts only ASCII letters and '#'; for example 'b' passes, while a Chinese character or a
     * digit fails.
     */
    private boolean isCommonWords(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            return true;
        }
        if (ch >= 'a' && ch <= 'z') {
            return true;
        }
        if (ch == '#') {
            return true;
        }
        return false;
    }



    /**
     * Status 4 triggers a fresh server fetch; every other status is ignored.
     */
    public void onEvent(FriendEvent event) {
        if(event.status == 4) {
            biz(IMIBiz.class).getFirendsList();
        }
    }

    @Override
    public void localHasFriends(List<ModelFirend.Firend> firends) {
        // Copies ticks from the rows on screen onto the new list by comparing user_id as strings,
        // so a reload keeps the user's picks. A null list skips the loop, and updateListview then
        // only clears the adapter.
        for (int j = 0; firends != null && j < adapterFriends.getCount(); j++) {
            ModelFirend.Firend old = adapterFriends.getItem(j);
            if (old.real_name != null && old.isChecked) {
                for (ModelFirend.Firend f : firends) {
                    if (String.valueOf(f.user_id).equals(String.valueOf(old.user_id))) f.isChecked = true;
                }
            }
        }
        friends = firends;
        updateListview(firends);
    }

    @Override
    public void localHasNoFriend() {

    }

    @Override
    public void addFriend2DBSuccess() {
        // Reloads from the database so the list shows what was just written.
        biz(IMIBiz.class).getFriendsListFromLocal();
    }

    @Override
    public void addFriend2DBFailed() {

    }

    /**
     * Reads isChecked from the rows shown in the adapter, which carry the flags set by taps.
     */
    private void getChoicedData() {
        // Clearing first makes each confirm start from an empty selection instead of piling up
        // picks from earlier taps.
        if(chooseFriends != null){
            chooseFriends.clear();
        }
        if(chooseFriends != null){
            for(int i=0;i<adapterFriends.getCount();i++){
                boolean isChecked = adapterFriends.getItem(i).isChecked;
                if(isChecked) chooseFriends.add(adapterFriends.getItem(i));
            }
        }
    }

    @OnClick(R.id.choose_group)
    public void onLayoutClick() {
        // The group list opens only if hasGroupConversations answers; with no groups, a toast is
        // shown instead.
        biz(IMIBiz.class).getGropConversations();
    }

    @Override
    public void hasGroupConversations(List<ModelIMConversation> conversations) {
        display().commitHideAndBackStack(GroupListFragment.getInstance());
    }

    @Override
    public void hasGroupNoConversations() {
        J2WHelper.toast().show("您还没有创建群组");
    }

    private void showRemindDialog(){
        // Shown when more than 100 friends are picked; the selection is left unchanged.
        display().dialogOK(R.string.hint, R.string.remind_accept_max, R.string.iKnow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:// 确定
                        dialogInterface.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void hasConversation(ModelIMConversation modelIMConversation) {
        // conversation type 0 is a single chat
        if (mConversationType == 0) {
            // signleFriend ends up as the last member who is not the current user.
            for (ModelFirend.Firend f : modelIMConversation.friends) {
                if (!String.valueOf(f.user_id).equals(AppConfig.getInstance().userId)) {
                    signleFriend = f;
                    oldChooseFriends.add(f);
                }
            }
        }else{
            for (ModelFirend.Firend f : modelIMConversation.friends) {
                if (!String.valueOf(f.user_id).equals(AppConfig.getInstance().userId)) {
                    oldChooseFriends.add(f);
                }
            }
        }
        // Every row whose user matches a current member is flagged, which blocks ticking it in the
        // click handler.
        for (int i= 0; i < oldChooseFriends.size(); i++){
            for (int j = 0;j<adapterFriends.getCount();j++){
                if(adapterFriends.getItem(j).real_name !=null) {
                    if (oldChooseFriends.get(i).user_id == adapterFriends.getItem(j).user_id) {
                        adapterFriends.getItem(j).isReadyChecked = true;

                    }
                }
            }
        }
        adapterFriends.notifyDataSetChanged();
    }

    @Override
    public void hasNoConversation() {

    }

    private void createGroupConversation(){
        String user_id = AppConfig.getInstance().userId;
        // Nothing happens beyond a toast when no rows are ticked.
        if(chooseFriends.size() < 1){
            J2WHelper.toast().show("请选择群聊好友");
            return;
        }

        if(chooseFriends.size() > 100){
            showRemindDialog();
            return;
        }

        // In a single chat, several picks make a group chat that also includes the earlier
        // partner: for example, two picks plus the partner gives three other members. A single
        // pick opens a one-to-one chat with that friend.
        if(  mConversationType == 0) {
            if (chooseFriends.size() > 1) {
                AVImClientManager.getInstance().open(user_id, new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        // The client is checked for null. On failure a message is shown.
                        if (avimClient != null) {

                            if(signleFriend != null){
                                // The partner's row is flagged isReadyChecked, so it cannot be
                                // newly ticked, and it is appended only after the client connects.
                                chooseFriends.add(signleFriend);
                            }
                            display().commitHideAndBackStack(ChatFragment.getInstance(chooseFriends));
                            J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
                            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_GROUP_CHAT_IN_SINGLE);
                        } else {
                            J2WHelper.toast().show("连接失败，请稍后重试");
                        }
                    }
                });
            } else {
                AVImClientManager.getInstance().open(user_id, new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        if (avimClient != null) {
                            display().commitHideAndBackStack(ChatFragment.getInstance(chooseFriends.get(0)));
                        } else {
                            J2WHelper.toast().show("连接失败，请稍后重试");
                        }
                    }
                });
            }
        }else {
            // For an existing group, this screen is popped and the picks are posted in an
            // AddFriendEvent for whichever screen listens for it.
            display().popBackStack();
            AddFriendEvent addFriendEvent = new AddFriendEvent();
            addFriendEvent.friends = chooseFriends;
            J2WHelper.eventPost(addFriendEvent);
        }
    }



}
