/*
 * Fetches recent conversations from the NIM MsgService, keeps only team sessions and passes them
 * to the screen. It also opens a team chat when one is selected. fromKey, set by initBundle,
 * decides which SessionActivity entry point selectTeam uses.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.kmhelper.KMHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

class ChoiceGroupBiz extends J2WBiz<IChoiceGroupActivity> implements IChoiceGroupBiz {
    /**
     * -1 means no key was supplied, and only 0 changes how selectTeam behaves.
     */
    private int fromKey = -1;

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // A null Bundle leaves fromKey unchanged, while a Bundle without "from_key" sets it to -1.
        if (savedInstanceState != null){
            this.fromKey = savedInstanceState.getInt("from_key",-1);
        }
    }

    @Override
    public void selectTeam(String tid) {
        // Key 0 opens the team session through intentSendUserInfo, and any other value, including
        // the default -1, opens it through intent.
        if (fromKey == 0){
            SessionActivity.intentSendUserInfo(tid, SessionTypeEnum.Team);
        }else {
            SessionActivity.intent(tid, SessionTypeEnum.Team);
        }
    }

    @Override
    public void getTeanList() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recents) {
                        // A null or empty result never reaches setItems. Otherwise only team
                        // sessions pass, so 3 recents containing 1 team yield a one-item list, and
                        // no teams yield an empty list.
                        if (recents != null && recents.size() > 0){
                            List<RecentContact> list = new ArrayList<>();
                            for (RecentContact content : recents){
                                if (content.getSessionType().equals(SessionTypeEnum.Team)){
                                    list.add(content);
                                }
                            }
                            ui().setItems(list);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Both failure paths only show a toast and leave the current list as it
                        // is.
                        KMHelper.toast().show("查询失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        KMHelper.toast().show("查询失败");
                    }
                });
    }


}
