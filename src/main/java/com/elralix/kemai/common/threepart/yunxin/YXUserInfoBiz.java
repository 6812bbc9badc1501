/*
 * Implements the IM account logic on top of NetEase NIM SDK services. A successful login writes
 * the account and token to a cache file and reloads the session list if one exists; logout deletes
 * that file. Remote profile fetches are merged per account, so concurrent callers for the same
 * account share one request, and successful results fill the in-memory map that getUserInfo reads.
 * Team operations show a loading dialog, then in the SDK callback close it and either open the new
 * session, refresh the team settings or show a toast.
 */
package com.elralix.kemai.common.threepart.yunxin;

import com.elralix.kemai.common.threepart.yunxin.model.YXUserModel;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.session.ISessionSetBiz;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.session.SessionSetActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.core.J2WCommonBiz;
import j2w.team.modules.log.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Package-private, so code outside this package reaches it through IYXUserInfoBiz, whose Impl
 * annotation names this class.
 */
class YXUserInfoBiz extends J2WCommonBiz implements IYXUserInfoBiz {

    /**
     * Profile cache filled only by successful remote fetches; nothing in this class removes
     * entries.
     */
    private Map<String, NimUserInfo> account2UserMap = new ConcurrentHashMap<>();
    /**
     * Holds one entry for each account with a fetch in flight; its list gathers every callback to
     * notify when that fetch ends, and the entry is removed once they have run.
     */
    private Map<String, List<RequestCallback<NimUserInfo>>> requestUserInfoMap = new ConcurrentHashMap<>();

    @Override
    public void login(final String account, final String token) {
        // The account and token are captured here so they are written to the cache file only after
        // the SDK confirms the login.
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                final YXUserModel model = new YXUserModel();
                model.account = account;
                model.token = token;
                // Every successful login writes isNotify as true, replacing whatever the file held
                // before.
                model.isNotify = true;
                KMHelper.fileCacheManage().writeObjectFile("yx_file_user", model);
                if (KMHelper.isExist(ISessionListBiz.class)) {
                    biz(ISessionListBiz.class).loadData();
                }
                if (KMHelper.getInstance().isLogOpen()) {
                    L.i("云信 登陆成功");
                }
            }

            @Override
            public void onFailed(int code) {
                // A failed login is only logged, and only when logging is enabled; the cache file
                // is left untouched.
                if (KMHelper.getInstance().isLogOpen()) {
                    L.i("云信 登陆失败" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (KMHelper.getInstance().isLogOpen()) {
                    L.i("云信 登陆异常");
                    exception.printStackTrace();
                }
            }
        };
        LoginInfo info = new LoginInfo(account, token);
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    @Override
    public void logout() {
        // Deletes the same file that a successful login writes, so no saved credentials remain
        // after logout.
        KMHelper.fileCacheManage().deleteFile("yx_file_user");
        KMHelper.yunxin().logout();
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        NimUserInfo userInfo = null;
        // A blank account logs an error and returns null without reading the map; an account that
        // was never fetched successfully also returns null.
        if (StringUtils.isBlank(account) || account2UserMap == null) {
            L.e("getUserInfo null, account=" + account + ", account2UserMap=" + account2UserMap);
        } else {
            userInfo = account2UserMap.get(account);
        }
        return userInfo;
    }

    @Override
    public void getUserInfoFromRemote(final String account, final RequestCallback<NimUserInfo> callback) {
        // A blank account returns at once, and the callback is never invoked.
        if (StringUtils.isBlank(account)) {
            return;
        }
        // If a fetch for this account is already running, the callback joins that fetch's list
        // instead of starting a second request; a null callback is dropped.
        if (requestUserInfoMap.containsKey(account)) {
            // 正在请求，添加callback
            if (callback != null) {
                requestUserInfoMap.get(account).add(callback);
            }
            return;
        } else {
            final List<RequestCallback<NimUserInfo>> callbacks = new ArrayList<>();
            if (callback != null) {
                callbacks.add(callback);
            }
            // The entry is registered before the request is sent, so callers that arrive while it
            // runs are queued on this same list.
            requestUserInfoMap.put(account, callbacks);
            List<String> accounts = new ArrayList<>(1);
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                    .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                        @Override
                        public void onResult(int code, List<NimUserInfo> users,
                                             Throwable exception) {
                            // The check runs when the result arrives, so it also counts callbacks
                            // that joined while the request was running.
                            boolean hasCallback = requestUserInfoMap.get(account).size() > 0 ? true : false;
                            NimUserInfo user = null;
                            // Only code 200 with a non-empty list fills the cache; code 200 with
                            // an empty list still reaches onSuccess, but with null.
                            if (code == 200 && users != null && !users.isEmpty()) {
                                user = users.get(0);
                                account2UserMap.put(account, user);
                            }
                            if (hasCallback) {
                                List<RequestCallback<NimUserInfo>> cbs = requestUserInfoMap.get(account);
                                for (RequestCallback<NimUserInfo> cb : cbs) {
                                    // Any other code goes to onFailed with that code; the
                                    // exception argument is not passed on, so onException is never
                                    // called from here.
                                    if (code == 200) {
                                        cb.onSuccess(user);
                                    } else {
                                        cb.onFailed(code);
                                    }
                                }
                            }
                            // Removing the entry after notifying lets the next request for this
                            // account start a new fetch.
                            requestUserInfoMap.remove(account);
                        }
                    });
        }
    }

    /**
     * 普通群聊
     */
    @Override
    public void createNormalTeam(List<String> memberAccounts) {
        display(DialogIDisplay.class).dialogLoading("正在创建...");
        String teamName = "";
        // The team is created with an empty string as its name.
        final HashMap<TeamFieldEnum, Serializable> fields = new HashMap<TeamFieldEnum, Serializable>();
        fields.put(TeamFieldEnum.Name, teamName);
        RequestCallback<Team> teamRequestCallback = new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.screenHelper().finishInstance(SessionSetActivity.class);
                KMHelper.screenHelper().finishInstance(SessionActivity.class);
                // The session settings and session screens are finished before the new team
                // session opens, so the new chat does not stack on top of an old one.
                SessionActivity.intent(team.getId(), SessionTypeEnum.Team);
            }

            @Override
            public void onFailed(int code) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("创建群聊失败");
            }

            @Override
            public void onException(Throwable throwable) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("创建群聊异常");
            }
        };
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", memberAccounts)
                .setCallback(teamRequestCallback);


    }

    /**
     * 名片群聊
     */
    @Override
    public void createWithCardTeam(List<String> memberAccounts) {
        display(DialogIDisplay.class).dialogLoading("正在创建...");
        String teamName = "";
        final HashMap<TeamFieldEnum, Serializable> fields = new HashMap<TeamFieldEnum, Serializable>();
        fields.put(TeamFieldEnum.Name, teamName);
        RequestCallback<Team> teamRequestCallback = new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.screenHelper().finishInstance(SessionSetActivity.class);
                KMHelper.screenHelper().finishInstance(SessionActivity.class);
                // This is the only difference from createNormalTeam: the session opens through
                // intentSendUserInfo, and both methods create a Normal team.
                SessionActivity.intentSendUserInfo(team.getId(), SessionTypeEnum.Team);
            }

            @Override
            public void onFailed(int code) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("创建群聊失败");
            }

            @Override
            public void onException(Throwable throwable) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("创建群聊异常");
            }
        };
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", memberAccounts)
                .setCallback(teamRequestCallback);
    }

    /**
     * 添加群成员
     */
    @Override
    public void addMembers(String id, List<String> memberAccounts) {
        display(DialogIDisplay.class).dialogLoading("正在添加...");
        RequestCallback<Void> teamRequestCallback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                display(DialogIDisplay.class).dialogCloseLoading();
                // On success the session settings logic reloads the team and the member picker
                // screen closes; the loading dialog is closed on every outcome.
                biz(ISessionSetBiz.class).initTeam();
                KMHelper.screenHelper().finishInstance(MultiSelectClientActivity.class);
            }

            @Override
            public void onFailed(int code) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("邀请成员失败");
            }

            @Override
            public void onException(Throwable throwable) {
                display(DialogIDisplay.class).dialogCloseLoading();
                // An exception shows the same message as a failure code.
                KMHelper.toast().show("邀请成员失败");
            }
        };
        NIMClient.getService(TeamService.class).addMembers(id, memberAccounts)
                .setCallback(teamRequestCallback);
    }

    /**
     * 删除群成员
     */
    @Override
    public void removeMember(String id, String member) {
        display(DialogIDisplay.class).dialogLoading("正在删除...");
        RequestCallback<Void> teamRequestCallback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                display(DialogIDisplay.class).dialogCloseLoading();
                // The follow-up after removal matches addMembers: reload the team, then close the
                // member picker.
                biz(ISessionSetBiz.class).initTeam();
                KMHelper.screenHelper().finishInstance(MultiSelectClientActivity.class);
            }


            @Override
            public void onFailed(int code) {
                // Failure and exception show the same message, and both close the loading dialog.
                KMHelper.toast().show("移出成员失败");
                display(DialogIDisplay.class).dialogCloseLoading();
            }

            @Override
            public void onException(Throwable exception) {
                KMHelper.toast().show("移出成员失败");
                display(DialogIDisplay.class).dialogCloseLoading();
            }
        };
        NIMClient.getService(TeamService.class).removeMember(id, member)
                .setCallback(teamRequestCallback);
    }

}
