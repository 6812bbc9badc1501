/*
 * Shows the settings screen for one chat conversation: a grid of members, the pin and
 * do-not-disturb toggles and, for groups, the group name and a leave button. Loading goes through
 * IMIBiz.getconversation, whose hasConversation callback fills the grid and toggles from the
 * stored ModelIMConversation. Member, name and leave changes first open the AVIM client and change
 * the server conversation, then write the local copy through IMIBiz.updateConversation or
 * delConversation. Several failure paths call loadData to rebuild the screen from the local copy.
 * Event bus handlers take adds, deletes and renames from other screens, and all of them
 * dereference mModelIMConversation, so they rely on a conversation having loaded first.
 */
package com.elralix.kemai.view.im;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.adapter.AdapterChatSetting;
import com.elralix.kemai.view.im.event.AddFriendEvent;
import com.elralix.kemai.view.im.event.DeleteFriendEvent;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.event.UpdateGroupNameEvent;
import com.elralix.kemai.view.im.event.UpdateNewsFragmentEvent;
import com.elralix.kemai.view.im.model.ChatAttributes;
import com.elralix.kemai.view.im.model.ChatMinusModel;
import com.elralix.kemai.view.im.model.ChatPlusModel;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.tags.layoutmanage.LabelEditManager;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentChatSetting extends J2WFragment<AndroidIDisplay> implements IMUI.GetConversationListener, IMUI.SetConversationTopListener, IMUI.SetConversationUnTopListener, IMUI.updateConversationListener
        , IMUI.DeleteConversationListener, IMUI.SetConversationMuteListener, IMUI.SetConversationUnMuteListener {
    /**
     * Adapter items for the grid: members in display order followed by the plus entry and, for a
     * group creator, the minus entry. The same list instance is handed to the adapter.
     */
    public List<ModelFirend.Firend> friends;
    public String conversationId;
    /**
     * Members from the latest AddFriendEvent, kept so addMembers can run once updateGroupMembers
     * has saved the attributes.
     */
    public List<ModelFirend.Firend> eventFriends = new ArrayList<>();
    /**
     * Real members only, without the plus or minus entries; its size is shown in the title and it
     * is sent back in onKeyBack.
     */
    public List<ModelFirend.Firend> currentfriends = new ArrayList<>();
    /**
     * Appended to on every hasConversation call and never cleared here.
     */
    private List<ModelFirend.Firend> tempFriends = new ArrayList<>();
    /**
     * Last conversation delivered by hasConversation; null until the first load completes.
     */
    private ModelIMConversation mModelIMConversation;
    /**
     * The current user's own entry among the members, found by comparing user_id with AppConfig's
     * userId; it names the user in the rename system message.
     */
    private ModelFirend.Firend mMyself;
    /**
     * 0 hides the group-only views and 1 shows them; see setConversationType.
     */
    public int conversationType;
    @BindView(R.id.group_delete)
    TextView groupDelete;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;

    @BindView(R.id.top_chat_toggle)
    Switch top_chat_toggle;
    @BindView(R.id.msg_shield_toggle)
    Switch msg_shield_toggle;
    @BindView(R.id.tv_group_name)
    TextView groupName;


    ChatPlusModel plusModel;
    ChatMinusModel minusModel;

    /**
     * The keys written here, "type" and ChatAttributes.conversationId, are the ones initData reads
     * back.
     */
    public static FragmentChatSetting getInstance(int type, String cid) {
        FragmentChatSetting f = new FragmentChatSetting();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString(ChatAttributes.conversationId, cid);
        f.setArguments(b);
        return f;
    }

    @Override
    protected J2WBuilder build(J2WBuilder build) {
        build.layoutId(R.layout.layout_chat_setting);
        build.toolbarIsOpen(true);
        build.toolbarIsBack(true);
        build.isOpenEventBus(true);
        build.recyclerviewId(R.id.recyclerFriends);
        build.recyclerviewAdapterItem(new AdapterChatSetting(AppConfig.getInstance().userId, this));
        build.recyclerviewAnimator(new DefaultItemAnimator());
        build.recyclerviewGridManager(new LabelEditManager(getActivity(), 5));
        return build;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getString(R.string.chat_setting));
        friends = new ArrayList<>();
        // Group views are shown or hidden before the load, so they are already set when
        // hasConversation fills them.
        conversationType = savedInstanceState.getInt("type");
        setConversationType(conversationType);
        conversationId = savedInstanceState.getString(ChatAttributes.conversationId);
        loadData();
    }


    /**
     * An empty or null id skips the request, so nothing loads and hasConversation is never called.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(conversationId)) {
            biz(IMIBiz.class).getconversation(conversationId);
        }
    }

    /**
     * Values other than 0 and 1 leave both views as the layout declares them.
     */
    private void setConversationType(int type) {
        switch (type) {
            case 0:
                groupLayout.setVisibility(View.GONE);
                groupDelete.setVisibility(View.GONE);
                break;
            case 1:
                groupLayout.setVisibility(View.VISIBLE);
                groupDelete.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick({R.id.tv_group_name, R.id.top_chat_toggle, R.id.msg_shield_toggle, R.id.group_delete
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_group_name:
                display().commitHideAndBackStack(UpdateGroupNameFragment.getInstance(groupName.getText().toString()));
                break;
            case R.id.top_chat_toggle:
                // The toggle's checked state after the click decides which call is made; failures
                // leave the toggle as it is, since the failed callbacks are empty.
                if (top_chat_toggle.isChecked()) {
                    L.i("置顶打开");
                    biz(IMIBiz.class).setIMConversationTop(conversationId);
                } else {
                    L.i("置顶关闭");
                    biz(IMIBiz.class).setIMConversationTopCancel(conversationId);
                }


                break;
            case R.id.msg_shield_toggle:

                if (msg_shield_toggle.isChecked()) {
                    L.i("免打扰打开");
                    biz(IMIBiz.class).setIMConversationMute(conversationId);
                } else {
                    L.i("免打扰关闭");
                    biz(IMIBiz.class).setIMConversationUnMute(conversationId);

                }
                break;
            case R.id.group_delete:
                showRemindDialog();
                break;
        }
    }


    /**
     * Only the positive button leaves the group; the negative one just closes the dialog.
     */
    private void showRemindDialog() {
        display().dialogOKorCancel(R.string.hint, R.string.remind_delete_group, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteMySelf();
                        break;
                }
            }
        });
    }

    @Override
    public void hasConversation(ModelIMConversation mModelIMConversation) {
        if (friends.size() > 0) {
            friends.clear();
        }
        currentfriends.clear();
        this.mModelIMConversation = mModelIMConversation;
        top_chat_toggle.setChecked(mModelIMConversation.isTop == 1);
        msg_shield_toggle.setChecked(mModelIMConversation.isMute == 1);
        List<ModelFirend.Firend> otherfriend = new ArrayList<>();
        for (ModelFirend.Firend firend : mModelIMConversation.friends) {
            if (String.valueOf(firend.user_id).equals(AppConfig.getInstance().userId)) {
                mMyself = firend;
                if (mModelIMConversation.type != 0) {
                    friends.add(firend);
                }
            } else {
                otherfriend.add(firend);
            }
            tempFriends.add(firend);
        }
        friends.addAll(otherfriend);
        // Copied before the plus and minus entries are appended, so the count counts people only.
        currentfriends.addAll(friends);
        plusModel = new ChatPlusModel();
        friends.add(plusModel);
        if (mModelIMConversation.type == 1) {
            //群组显示减号按钮
            if (mModelIMConversation.creator != null) {
                if (String.valueOf(mModelIMConversation.creator.user_id).equals(AppConfig.getInstance().userId)) {
                    //我是群主  显示减号按钮
                    minusModel = new ChatMinusModel();
                    friends.add(minusModel);
                }
            }
            // A blank name, or one containing the literal "群聊", is shown as "未命名" instead of the
            // stored name.
            if (TextUtils.isEmpty(mModelIMConversation.name) || mModelIMConversation.name.contains("群聊")) {
                groupName.setText("未命名");
            } else {
                groupName.setText(mModelIMConversation.name);
            }
        }
        adapterRecycler().setItems(friends);
        adapterRecycler().notifyDataSetChanged();
        toolbar().setTitle(getString(R.string.chat_setting) + "(" + currentfriends.size() + ")");
    }

    @Override
    public void hasNoConversation() {

    }

    @Override
    public void setTopSuccess() {
        J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
    }

    @Override
    public void setTopFailed() {

    }

    @Override
    public void setUnTopSuccess() {
        J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
    }

    @Override
    public void setUnTopFailed() {

    }

    //添加好友事件
    public void onEvent(AddFriendEvent event) {
        friends.addAll(1, event.friends);
        eventFriends = event.friends;
        List<ModelFirend.Firend> updateMembers = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            if (!TextUtils.isEmpty(friends.get(i).real_name)) {
                updateMembers.add(friends.get(i));
            }
        }
        mModelIMConversation.friends = updateMembers;
        //更新群成员
        updateGroupMembers(updateMembers);
    }

    /**
     * Any FriendEvent just reloads the conversation from IMIBiz.
     */
    public void onEvent(FriendEvent event) {

        loadData();
    }


    /**
     * Member ids are sent as user_id strings. Only the success path writes the conversation to the
     * local store, which in turn reloads the screen through updateConversationSuccess. Either
     * failure is ignored without a reload.
     */
    private void addMembers(final List<ModelFirend.Firend> friends) {
        AVImClientManager.getInstance().getClient().open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    AVIMConversation conversation = avimClient.getConversation(mModelIMConversation.conversationId);
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < friends.size(); i++) {
                        ids.add(String.valueOf(friends.get(i).user_id));
                    }

                    conversation.addMembers(ids, new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                biz(IMIBiz.class).updateConversation(mModelIMConversation);
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * Ids are matched as strings against String.valueOf(user_id), so each member whose id appears
     * is removed from the local list before the server kick. The local tempFriends here hides the
     * field of the same name.
     */
    public void onEvent(DeleteFriendEvent event) {
        List<String> deleteIds = event.friendIds;
        List<ModelFirend.Firend> tempFriends = new ArrayList<>();
        for (ModelFirend.Firend firend : mModelIMConversation.friends) {
            for (int i = 0; i < deleteIds.size(); i++) {
                if (String.valueOf(firend.user_id).equals(deleteIds.get(i))) {
                    tempFriends.add(firend);
                }
            }
        }
        mModelIMConversation.friends.removeAll(tempFriends);

        deleteMembers(deleteIds, mModelIMConversation);
    }

    /**
     * If either the client open or the kick fails, loadData rebuilds the grid from the stored
     * conversation.
     */
    private void deleteMembers(final List<String> deleteIds, final ModelIMConversation modelIMConversation) {
        AVImClientManager.getInstance().getClient().open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    AVIMConversation conversation = avimClient.getConversation(modelIMConversation.conversationId);
                    conversation.kickMembers(deleteIds, new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                //更新本地数据库
                                biz(IMIBiz.class).updateConversation(modelIMConversation);
                            } else {
                                loadData();
                            }
                        }
                    });
                } else {
                    loadData();
                }

            }
        });
    }

    @Override
    public void updateConversationSuccess() {
        biz(IMIBiz.class).getconversation(mModelIMConversation.conversationId);
        J2WHelper.eventPost(new UpdateNewsFragmentEvent());
    }

    @Override
    public void updateConversationFailed() {

    }

    public void onEvent(IMEvent.RefreshNewsFragmentEvent event) {
    }

    @Override
    public void deleteSuccess() {
        IMEvent.ConversationDeleteEvent event = new IMEvent.ConversationDeleteEvent();
        event.cid = mModelIMConversation._id;
        J2WHelper.eventPost(event);
        J2WHelper.eventPost(new IMEvent.RefreshUnReadMessageEvent());
        display().popBackStackAll();
    }

    @Override
    public void deleteFailed() {

    }

    /**
     * Leaving the group happens in three steps. First self is removed locally. Then the creator,
     * or the first remaining member if self was the creator, is written as creator with the member
     * info. Only after that succeeds does quitConversation run, and delConversation follows a
     * successful quit. If self is not in the list, nothing happens. If self was the only member,
     * quitConversation runs directly.
     */
    private void deleteMySelf() {
        // 从成员列表中移除自己
        ModelFirend.Firend firend = null;
        // If several entries carry the user's id, the last one is the one removed.
        for (ModelFirend.Firend f : mModelIMConversation.friends) {
            if (String.valueOf(f.user_id).equals(AppConfig.getInstance().userId)) {
                firend = f;
            }
        }
        if (firend != null) {
            mModelIMConversation.friends.remove(firend);
            if (mModelIMConversation.friends.isEmpty()) {
                quitConversation();
                return;
            }
            //删除之后更新服务器
            ModelFirend.Firend creator = mModelIMConversation.friends.get(0);
            if (mModelIMConversation.creator != null) {
                for (ModelFirend.Firend f : mModelIMConversation.friends) {
                    if (String.valueOf(f.user_id).equals(String.valueOf(mModelIMConversation.creator.user_id))) {
                        creator = f;
                    }
                }
            }
            updateGroupCreator(creator, mModelIMConversation.friends);
        }
    }

    /**
     * A successful quit deletes the local conversation by _id, which leads to deleteSuccess; a
     * failed open or quit reloads instead.
     */
    private void quitConversation() {
        AVImClientManager.getInstance().getClient().open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    AVIMConversation conversation = avimClient.getConversation(mModelIMConversation.conversationId);
                    conversation.quit(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                //更新本地数据库
                                biz(IMIBiz.class).delConversation(mModelIMConversation._id);
                            } else {
                                loadData();
                            }
                        }
                    });
                } else {
                    loadData();
                }
            }
        });
    }

    /**
     * The label changes at once, before the server confirms; if the update fails, loadData puts
     * the stored name back.
     */
    public void onEvent(UpdateGroupNameEvent event) {
        groupName.setText(event.groupName);
        updateGroupName(event.groupName);
    }

    /**
     * On success the new name is stored locally and, when mMyself is known, a system message is
     * posted. Example: real_name X and name Team give X修改群名称为"Team".
     */
    private void updateGroupName(final String name) {
        AVImClientManager.getInstance().getClient().open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    AVIMConversation conversation = client.getConversation(mModelIMConversation.conversationId);
                    conversation.setName(name);
                    conversation.updateInfoInBackground(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                mModelIMConversation.name = name;
                                biz(IMIBiz.class).updateConversation(mModelIMConversation);
                                if (mMyself!=null){
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(mMyself.real_name).append("修改群名称为");
                                    sb.append("\"").append(name).append("\"");
                                    sendChageGroupNameMsg(sb.toString());
                                }

                            } else {
                                loadData();
                            }
                        }
                    });
                } else {
                    loadData();
                }
            }
        });
    }

    /**
     * Only posts SendSysInfoEvent with the text; sending is left to whichever subscriber handles
     * that event.
     */
    private void sendChageGroupNameMsg(String content) {
        IMEvent.SendSysInfoEvent sendSysInfoEvent = new IMEvent.SendSysInfoEvent();
        sendSysInfoEvent.content = content;
        J2WHelper.eventPost(sendSysInfoEvent);
    }

    /**
     * The map written under "memberInfos" is keyed by user_id string. The new creator's entry is
     * overwritten on each loop pass with real_name, user_portrail and remark. "memberInfos" is put
     * again on every pass and holds the same map each time.
     */
    private void updateGroupCreator(final ModelFirend.Firend firend, final List<ModelFirend.Firend> friends) {
        AVImClientManager.getInstance().getClient().open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    AVIMConversation conversation = client.getConversation(mModelIMConversation.conversationId);
                    HashMap<String, Object> mapss = new HashMap<>();
                    // Together with "type" 1 these overwrite the group attributes; the creator is
                    // stored as the raw user_id value.
                    mapss.put("isNameless", 0);
                    mapss.put("creator", firend.user_id);
                    mapss.put("type", 1);
                    Map<String, Map<String, String>> finalMapss = new HashMap<>();
                    for (int i = 0; i < friends.size(); i++) {
                        Map<String, String> finalMap = new HashMap<>();
                        finalMap.put("real_name", friends.get(i).real_name);
                        finalMap.put("user_portrail", friends.get(i).user_portrail);
                        finalMap.put("remark", friends.get(i).remark);
                        finalMapss.put(String.valueOf(friends.get(i).user_id), finalMap);
                        Map<String, String> oldMyMap = new HashMap<>();
                        oldMyMap.put("real_name", firend.real_name);
                        oldMyMap.put("user_portrail", firend.user_portrail);
                        oldMyMap.put("remark", firend.remark);
                        finalMapss.put(String.valueOf(firend.user_id), oldMyMap);
                        mapss.put("memberInfos", finalMapss);


                    }
                    conversation.setAttributes(mapss);
                    conversation.updateInfoInBackground(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                L.d("更新群主成功!");

                                // Leaving waits for the new creator to be saved, so the group is
                                // not left with the departing user as creator.
                                quitConversation();

                            } else {
                                loadData();
                            }
                        }
                    });
                } else {
                    loadData();
                }
            }
        });
    }

    /**
     * Writes the creator, type and a memberInfos map keyed by user_id string, then on success adds
     * eventFriends to the server conversation. With an empty list, memberInfos is never put.
     * Failures at either step are ignored without a reload.
     */
    private void updateGroupMembers(final List<ModelFirend.Firend> friends) {
        AVImClientManager.getInstance().getClient().open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    AVIMConversation conversation = client.getConversation(mModelIMConversation.conversationId);
                    HashMap<String, Object> mapss = new HashMap<>();
                    mapss.put("isNameless", 0);
                    // Here the known creator is kept, or the current user if none is known. The
                    // current user's entry uses AppConfig's name and avatar, with no remark.
                    mapss.put("creator", mModelIMConversation.creator != null ? mModelIMConversation.creator.user_id : AppConfig.getInstance().userId);
                    mapss.put("type", 1);
                    Map<String, Map<String, String>> finalMapss = new HashMap<>();
                    for (int i = 0; i < friends.size(); i++) {
                        Map<String, String> finalMap = new HashMap<>();
                        finalMap.put("real_name", friends.get(i).real_name);
                        finalMap.put("user_portrail", friends.get(i).user_portrail);
                        finalMap.put("remark", friends.get(i).remark);
                        finalMapss.put(String.valueOf(friends.get(i).user_id), finalMap);
                        // Written after each member's entry, so it replaces any entry the loop put
                        // for the current user; the final entry for self always comes from
                        // AppConfig.
                        Map<String, String> oldMyMap = new HashMap<>();
                        oldMyMap.put("real_name", AppConfig.getInstance().user_name);
                        oldMyMap.put("user_portrail", AppConfig.getInstance().avatar);
                        finalMapss.put(String.valueOf(AppConfig.getInstance().userId), oldMyMap);
                        mapss.put("memberInfos", finalMapss);
                    }
                    conversation.setAttributes(mapss);
                    conversation.updateInfoInBackground(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                L.d("更新成员成功!");

                                // Uses the field set by the latest AddFriendEvent, not the list
                                // passed to this method.
                                addMembers(eventFriends);
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void setMuteSuccess() {
        J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
    }

    @Override
    public void setMuteFailed() {

    }

    @Override
    public void setUnMuteSuccess() {
        J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
    }

    @Override
    public void setUnMuteFailed() {

    }

    /**
     * Membership changes reported by IM events reload the conversation to redraw the grid.
     */
    public void onEvent(IMEvent.MemberLeftEvent event) {
        loadData();
    }

    public void onEvent(IMEvent.MemberKickedEvent event) {
        loadData();
    }

    @Override
    public boolean onKeyBack() {
        UpdateNewsFragmentEvent event = new UpdateNewsFragmentEvent();
        event.conversationId = conversationId;
        event.friends = currentfriends;
        event.conversationType = conversationType;
        // the conversation may not have been loaded yet
        event.groupName = mModelIMConversation != null ? mModelIMConversation.name : null;
        J2WHelper.eventPost(event);
        return super.onKeyBack();
    }
}
