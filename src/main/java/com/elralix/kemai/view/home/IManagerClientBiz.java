/*
 * Business contract for the client manager screen. It covers sync start, stop and error state,
 * login and web-login checks, and loaders for client relations, phone numbers, header data,
 * scanned-card counts, recent clients, reminders and groups. Methods tagged @Background carry a
 * thread type: WORK, HTTP, SINGLEWORK or the default. The sync, status and plus-button calls have
 * no such tag.
 */
package com.elralix.kemai.view.home;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ManagerClientBiz.class)
public interface IManagerClientBiz extends J2WIBiz {
    void startSync();

    void stopSync();

    boolean isSyncError();

    void updateWebLogin();

    @Background(BackgroundType.WORK)
    void initData();

    void checkLoginStatus();

    void checkWebStatusLocal();

    @Background
    void checkWebStatusHttp(String blankNumber);

    @Background(BackgroundType.HTTP)
    void getClientRelation();

    @Background(BackgroundType.SINGLEWORK)
    void deleteNearest(long date);

    //获取客户手机号码
    @Background(BackgroundType.WORK)
    void getClientPhoneNum(long clientId, String masterId);

    @Background(BackgroundType.WORK)
    void getHeadData();

    void errorSync();

    void setPlusSHowOrHiddle(boolean isShow);

    @Background(BackgroundType.WORK)
    void getScancardCount();

    @Background(BackgroundType.WORK)
    void getRecentlyClientList();

    @Background(BackgroundType.WORK)
    void getTotalReminders();

    @Background(BackgroundType.WORK)
    void getGroupCount();

}
