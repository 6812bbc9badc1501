/*
 * Holds the list shown on the recent-contact screen. loadData adds a CreateNewSessionModel entry,
 * queries recent sessions from the IM SDK and drops the two configured contacts. It passes the
 * rest to initRecentContacts, which sorts them newest first, appends them and pushes the list to
 * the view. deleteSession removes a session from the SDK and from this list, then resorts and
 * refreshes. Team-chat sessions and names are collected separately for the search screen.
 */
package com.elralix.kemai.view.userinfoshare;

import android.support.annotation.NonNull;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.userinfoshare.model.CreateNewSessionModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class RecentContactListBiz extends J2WBiz<IRecentContactListActivity> implements IRecentContactListBiz {
    /**
     * Backs the displayed list; loadData adds the create-session entry before any queried
     * sessions.
     */
    private List<RecentContact> data =  new ArrayList<>();
    /**
     * Parallel to teamChatNames, so index i of each refers to the same session; both stay null
     * until addTeamChatData first runs.
     */
    private List<RecentContact> teamChatDatas;
    private List<String> teamChatNames;

    @Override
    public void loadData() {
        // When not logged in, the view is never given any items.
        if (KMHelper.common(ICommon.class).isLogin()) {
            StatusCode status = NIMClient.getStatus();
            if (status != StatusCode.LOGINED) {

            }
            data.add(new CreateNewSessionModel());
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> recents, Throwable throwable) {
                    // On a failed query or a null result, the view still gets the list, which on a
                    // first load holds only the create-session entry.
                    if (code != ResponseCode.RES_SUCCESS|| recents == null) {
                        ui().setItems(data);
                        return;
                    } else {
                        List<RecentContact> datas = new ArrayList<>();
                        for (RecentContact recentContact : recents) {
                            // Sessions whose id equals CUSTOMER_ID_KXM or CUSTOMER_ID_KMZX are
                            // left out; for example, three recents with one matching leave two.
                            if (!recentContact.getContactId().equals(KMHelper.config().CUSTOMER_ID_KXM) && !recentContact.getContactId().equals(KMHelper.config().CUSTOMER_ID_KMZX)) {
                                datas.add(recentContact);
                            }
                        }
                        // Called through biz() rather than directly, so the call goes via the
                        // interface method marked @Background(WORK).
                        biz(IRecentContactListBiz.class).initRecentContacts(datas);
                    }
                }
            });
        }
    }

    @Override
    public void initRecentContacts(@NonNull List<RecentContact> messages) {
        // Only the new batch is sorted before appending, so it lands after existing entries such
        // as the create-session item.
        sortModel(messages);
        data.addAll(messages);
        ui().setItems(data);
    }


    /**
     * 删除会话
     */
    @Override
    public void deleteSession(RecentContact recentContact) {
        // Removes the session from the SDK's recent list, then clears its history, keyed by
        // contact id and session type.
        NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
        NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType());
        // remove matches by equals, so if no element is equal to the argument, nothing is removed
        // but the view still refreshes.
        data.remove(recentContact);
        sortModel(data);
        //更新消息列表提示
        biz(IHomeBiz.class).loadTabState();
        ui().update();
    }

    /**
     * 跳转搜索界面
     */
    @Override
    public void intentSearchActivity() {
        RecentContactSearchActivity.intent();
    }

    @Override
    public void addTeamChatData(RecentContact recentContact, String name) {
        if (teamChatDatas == null)
            teamChatDatas = new ArrayList<>();
        if (teamChatNames == null)
            teamChatNames = new ArrayList<>();
        // The duplicate check uses contains; a repeated session keeps its first name, and both
        // lists stay the same length.
        if (!teamChatDatas.contains(recentContact)) {
            teamChatDatas.add(recentContact);
            teamChatNames.add(name);
        }
    }

    @Override
    public List<RecentContact> getTeamChatDatas() {
        // Returns null if no team chat was ever added, so callers must check.
        return teamChatDatas;
    }

    @Override
    public List<String> getTeamChatNames() {
        return teamChatNames;
    }

    /**
     * 根据时间对列表进行排序（降序）
     *
     * @param data
     */
    private void sortModel(List<RecentContact> data) {
        //根据时间降序排序
        Collections.sort(data, new MyComparator());
    }

    /**
     * 比较器
     */
    class MyComparator implements Comparator<RecentContact> {
        /**
         * Sorts later times first: for times 200 and 100 the difference is 100, so the method
         * returns -1 and o1 goes first. The long difference is only compared with zero and is
         * never narrowed to int.
         */
        public int compare(RecentContact o1, RecentContact o2) {
            long time = o1.getTime() - o2.getTime();
            return time != 0 ? time > 0 ? -1 : 1 : 0;
        }

    }

}
