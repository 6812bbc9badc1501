/*
 * Builds and edits the rows of the session settings screen for a one-to-one chat or a team, and
 * carries out the top, mute, add-member, remove-member and quit actions. initData and load both
 * branch on the session type: P2P fetches the peer's user info, Team fetches the team and then its
 * members, and each path ends by handing a list to ui().setItems. The footer model modelFotter is
 * kept across loads and shared with the adapter, so setIsTop and setIsMute change it in place and
 * ui().notifyFooter redraws it. Network results arrive in SDK callbacks that show toasts and close
 * the loading dialog.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.common.threepart.yunxin.IYXUserInfoBiz;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.SimpleCallback;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.session.model.ModelSesstionSet;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description : 会话设置
 */

class SessionSetBiz extends J2WBiz<ISessionSetActivity> implements ISessionSetBiz {

    @Override
    public void initData(Bundle bundle) {
        // Reads the keys written by SessionSetActivity.intent; if key_type is missing, sessionType
        // is null and the switch below throws NullPointerException.
        sessionId = bundle.getString("key_seesion_id");
        sessionType = (SessionTypeEnum) bundle.getSerializable("key_type");
        switch (sessionType) {
        case P2P:
            ui().setTitle("聊天设置");
            biz(ISessionSetBiz.class).initP2P();

            break;

        case Team:
            ui().setTitle("群聊设置");
            biz(ISessionSetBiz.class).initTeam();

            break;

        // Session types other than P2P and Team get no title and no rows.
        default:

            break;
        }
    }

    @Override
    public void load() {
        // Same dispatch as initData but reusing the stored id and type, so it can rebuild the list
        // without a bundle; it must run after initData has set sessionType.
        switch (sessionType) {
        case P2P:
            ui().setTitle("聊天设置");
            biz(ISessionSetBiz.class).initP2P();

            break;

        case Team:
            ui().setTitle("群聊设置");
            biz(ISessionSetBiz.class).initTeam();

            break;

        default:

            break;
        }
    }

    String sessionId;
    SessionTypeEnum sessionType;
    Team team;
    /**
     * Reused by both list builders and by the setters; it is the type 3 row whose isTop and isMute
     * those setters change in place.
     */
    private ModelSesstionSet modelFotter = new ModelSesstionSet();

    @Override
    public void initP2P() {
        display(DialogIDisplay.class).dialogLoading("正在加载...");
        // The fetched user info only signals success; the rows are built from sessionId and
        // sessionType, not from param.
        NimUserInfoCache.getInstance().getUserInfoFromRemote(sessionId, new RequestCallback<NimUserInfo>() {
            @Override
            public void onSuccess(NimUserInfo param) {
                List<ModelSesstionSet> modelSesstionSets = new ArrayList<>();

                ModelSesstionSet modelUser = new ModelSesstionSet();
                // Row type codes used in this class: 0 for a person, 1 for the add entry, 2 for
                // the owner-only row, 3 for the footer.
                modelUser.type = 0;
                modelUser.sessionId = sessionId;
                modelUser.sessionTypeEnum = sessionType;
                modelSesstionSets.add(modelUser);

                ModelSesstionSet modelAdd = new ModelSesstionSet();
                modelAdd.type = 1;
                modelAdd.sessionTypeEnum = sessionType;
                modelSesstionSets.add(modelAdd);

                modelFotter.type = 3;
                modelFotter.sessionId = sessionId;
                modelFotter.sessionTypeEnum = sessionType;
                // isTop is an int here: whatever ISessionListBiz reports, or 0 when that biz is
                // not alive.
                if (KMHelper.isExist(ISessionListBiz.class)) {
                    modelFotter.isTop = biz(ISessionListBiz.class).isTop(sessionId);
                } else {
                    modelFotter.isTop = 0;
                }
                // For P2P, isMute holds the notify flag, matching what setIsMute stores for this
                // type.
                modelFotter.isMute = NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
                modelSesstionSets.add(modelFotter);

                ui().setItems(modelSesstionSets);
                display(DialogIDisplay.class).dialogCloseLoading();
            }

            @Override
            public void onFailed(int code) {
                // Both failure paths close the dialog without setting a list, so the screen keeps
                // any rows it already had.
                KMHelper.toast().show("获取用户失败");
                display(DialogIDisplay.class).dialogCloseLoading();
            }

            @Override
            public void onException(Throwable exception) {
                KMHelper.toast().show("获取用户失败");
                display(DialogIDisplay.class).dialogCloseLoading();
            }
        });

    }

    @Override
    public void initTeam() {
        // With a cache miss, the team is fetched and then initTeam recurses to take the cached
        // branch. If the fetch fails, a toast is shown.
        team = TeamDataCache.getInstance().getTeamById(sessionId);
        if (team == null) {
            TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result) {
                    if (success && result != null) {
                        team = result;
                        initTeam();
                    } else {
                        KMHelper.toast().show("获取群信息失败");
                    }
                }
            });
        } else {
            // The loading dialog is shown only once the team is known, so the cache-miss path runs
            // without one until the recursive call reaches here.
            display(DialogIDisplay.class).dialogLoading("正在加载...");
            TeamDataCache.getInstance().fetchTeamMemberList(sessionId, new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result) {
                    // An empty member list is treated like a failure and shows the same toast.
                    if (success && result != null && !result.isEmpty()) {
                        boolean isDelete = false;
                        // Sorting before the loop puts the earliest joiners first; for example, B
                        // joined at 2 and owner A at 5 give rows B, A.
                        Collections.sort(result, comp);
                        List<ModelSesstionSet> modelSesstionSets = new ArrayList<>();

                        for (TeamMember teamMember : result) {
                            ModelSesstionSet model = new ModelSesstionSet();
                            if (teamMember.getType() == TeamMemberType.Owner) {
                                model.isManage = true;
                                // isDelete becomes true only when the owner is the logged-in user,
                                // so only the owner gets the type 2 row.
                                if (teamMember.getAccount().equals(KMHelper.config().userId)) {
                                    isDelete = true;
                                }
                            }
                            model.type = 0;
                            model.sessionId = teamMember.getAccount();
                            model.sessionTypeEnum = sessionType;
                            modelSesstionSets.add(model);
                        }

                        ModelSesstionSet modelAdd = new ModelSesstionSet();
                        modelAdd.type = 1;
                        modelAdd.sessionId = sessionId;
                        modelAdd.sessionTypeEnum = sessionType;
                        modelSesstionSets.add(modelAdd);

                        // For example, when owner A is the current user and B is a member, the
                        // rows are B, A (isManage), add, type 2 and footer, five in all; for a
                        // non-owner the type 2 row is left out and there are four.
                        if (isDelete) {
                            ModelSesstionSet modelDelete = new ModelSesstionSet();
                            modelDelete.type = 2;
                            modelDelete.sessionId = sessionId;
                            modelDelete.sessionTypeEnum = sessionType;
                            modelSesstionSets.add(modelDelete);
                        }

                        modelFotter.type = 3;
                        modelFotter.sessionId = sessionId;
                        modelFotter.sessionTypeEnum = sessionType;
                        // A blank team name falls back to "未命名" for the footer's name.
                        modelFotter.conName = StringUtils.isNotBlank(team.getName()) ? team.getName() : "未命名";
                        if (KMHelper.isExist(ISessionListBiz.class)) {
                            modelFotter.isTop = biz(ISessionListBiz.class).isTop(sessionId);
                        } else {
                            modelFotter.isTop = 0;
                        }
                        // For teams, isMute holds team.mute() directly, unlike the P2P notify
                        // flag.
                        modelFotter.isMute = team.mute();
                        modelSesstionSets.add(modelFotter);

                        ui().setItems(modelSesstionSets);
                    } else {
                        KMHelper.toast().show("获取成员列表失败");
                    }
                    // Runs after both outcomes, so the dialog opened above closes whenever this
                    // callback fires.
                    display(DialogIDisplay.class).dialogCloseLoading();
                }
            });
        }
    }

    @Override
    public void setIsTop(boolean isTop) {
        display(DialogIDisplay.class).dialogLoading("设置中...");
        // The footer stores 1 or 0, while setTop receives the boolean itself.
        modelFotter.isTop = isTop ? 1 : 0;
        biz(ISessionListBiz.class).setTop(sessionId, isTop);
    }

    @Override
    public void setIsMute(final boolean isMute) {
        display(DialogIDisplay.class).dialogLoading("设置中...");
        // The footer takes the new value before the request; each failure branch restores !isMute
        // and calls notifyFooter so the row shows the old state again.
        modelFotter.isMute = isMute;
        switch (sessionType) {
        case P2P:
            NIMClient.getService(FriendService.class).setMessageNotify(sessionId, isMute).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // On success the dialog stays open here, and closing it is left to the calls
                    // that follow. For a friend isMute is whether to notify: the chat marks it silenced without.
                    biz(ISessionBiz.class).setMute(!isMute);
                    biz(ISessionListBiz.class).setMute(sessionId);
                }

                @Override
                public void onFailed(int code) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    KMHelper.toast().show("修改失败");
                    // After a P2P failure the footer reverts to the previous value, as in the Team
                    // branch below.
                    modelFotter.isMute = !isMute;

                    ui().notifyFooter();
                }

                @Override
                public void onException(Throwable exception) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    KMHelper.toast().show("修改失败");
                    modelFotter.isMute = !isMute;
                    ui().notifyFooter();
                }
            });

            break;

        case Team:
            NIMClient.getService(TeamService.class).muteTeam(sessionId, isMute).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // For a team, isMute goes to ISessionBiz.setMute unchanged, and the session id
                    // then goes to ISessionListBiz.setMute.
                    biz(ISessionBiz.class).setMute(isMute);
                    biz(ISessionListBiz.class).setMute(sessionId);
                }

                @Override
                public void onFailed(int code) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    KMHelper.toast().show("修改失败");
                    modelFotter.isMute = !isMute;
                    ui().notifyFooter();
                }

                @Override
                public void onException(Throwable exception) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    KMHelper.toast().show("修改失败");
                    modelFotter.isMute = !isMute;
                    ui().notifyFooter();
                }
            });

            break;

        default:

            break;
        }
    }

    // orders members by join time, earliest first
    private Comparator<TeamMember> comp = new Comparator<TeamMember>() {
        @Override
        public int compare(TeamMember o1, TeamMember o2) {
            // Returns 0 for equal join times, so such members keep their relative order.
            return o1.getJoinTime() < o2.getJoinTime() ? -1 : (o1.getJoinTime() == o2.getJoinTime() ? 0 : 1);
        }
    };

    @Override
    public void crateTeamAddUser() {
        List<Long> hasUIds = new ArrayList<>();
        // For P2P, the current peer is passed as already selected for the new group; Long.valueOf
        // throws NumberFormatException if sessionId is not numeric.
        hasUIds.add(Long.valueOf(sessionId));

        MultiSelectClientActivity.intentFromImSingleAddMember(hasUIds);
    }

    @Override
    public void teamAddUser(List<ModelSesstionSet> hasData) {
        List<Long> hasUIds = new ArrayList<>();
        // Only type 0 rows are people, so the add, owner-only and footer rows are skipped; with
        // the five-row example above, the list holds the ids of B and A.
        for (ModelSesstionSet item : hasData) {
            if (item.type == 0) {
                hasUIds.add(Long.valueOf(item.sessionId));
            }
        }

        MultiSelectClientActivity.intentFromImGroupAddMember(sessionId, hasUIds);
    }

    @Override
    public void removeMember(String sessionIdIem) {
        // Passes both the team id and the member's account to IYXUserInfoBiz, which performs the
        // removal.
        KMHelper.common(IYXUserInfoBiz.class).removeMember(sessionId, sessionIdIem);
    }

    @Override
    public void userQuit() {
        display(DialogIDisplay.class).dialogLoading("正在退出...");
        NIMClient.getService(TeamService.class).quitTeam(sessionId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                display(DialogIDisplay.class).dialogCloseLoading();
                // On success, the steps run in this order: drop the recent-contact entry, finish
                // SessionActivity, put the home screen in its landing state if one is found, then
                // navigate to landing.
                biz(ISessionListBiz.class).deleteRecentContact(sessionId);
                KMHelper.screenHelper().finishInstance(SessionActivity.class);
                HomeActivity homeActivity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
                if (homeActivity != null) {
                    // The null check covers the case where no HomeActivity is found.
                    homeActivity.setLanding();
                }

                KMHelper.screenHelper().toLanding();
            }

            @Override
            public void onFailed(int code) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("退出失败");
            }

            @Override
            public void onException(Throwable exception) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("退出失败");
            }
        });
    }
}
