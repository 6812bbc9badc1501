/*
 * Declares the IM account operations: login and logout, user profile lookup from a local cache or
 * the server, team creation and team membership changes; the Impl annotation names YXUserInfoBiz
 * as the implementation.
 */
package com.elralix.kemai.common.threepart.yunxin;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

import java.util.List;

@Impl(YXUserInfoBiz.class)
public interface IYXUserInfoBiz extends J2WICommonBiz {

    /**
     * 登陆
     */
    void login(String account, String token);

    /**
     * 退出登陆
     */
    void logout();


    /**
     * Reads only profiles already cached by earlier remote fetches and makes no network call; the
     * result is null when nothing is cached.
     */
    NimUserInfo getUserInfo(String account);

    void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback);

    /**
     * 普通群聊
     */
    void createNormalTeam(List<String> memberAccounts);
    /**
     * 名片群聊
     */
    void createWithCardTeam(List<String> memberAccounts);

    /**
     * 添加群成员
     */
    void addMembers(String id, List<String> memberAccounts);

    /**
     * 删除群成员
     */
    void removeMember(String id, String member);
}
