/*
 * Declares the operations behind the multi-select client screen. They load candidate lists from
 * clients, contacts, friends, groups, tags or a company, and apply the chosen ids to a tag, cycle,
 * company, relation, team or SMS. @Impl names MultiSelectClientBiz as the implementation. The
 * activity calls these methods and reads the entry mode and its arguments back through the typed
 * getters. The constants are the bundle keys that the MultiSelectClientActivity launchers write.
 */
package com.elralix.kemai.view.client;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

/**
 * 多选客户业务
 */

@Impl(MultiSelectClientBiz.class)
public interface IMultiSelectClientBiz extends J2WIBiz {
    @Background(BackgroundType.SINGLEWORK)
    void addClientToTag(List<Long> clientArr, long labelId);
    void addClientToSms(List<Long> clientArr);
    @Background(BackgroundType.SINGLEWORK)
    void addClientToCycle(List<Long> clientArr, long groupId);
    void onImport(List<Long> ids);
    void onMenuClick();
    @Background(BackgroundType.WORK)
    void scrollList(String letter);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    @Background(BackgroundType.WORK)
    void getMyClientList();
    @Background(BackgroundType.WORK)
    void getMyClientListHasPhone();
    @Background(BackgroundType.WORK)
    void getNewContactList();
    @Background(BackgroundType.WORK)
    void getContactList();
    @Background(BackgroundType.WORK)
    void getClientHasCycle();
    @Background(BackgroundType.WORK)
    void getFriendListFromDB(boolean isGroup);
    @Repeat(false)
    @Background(BackgroundType.SINGLEWORK)
    void addCustomerFromContact(List<Long> clientArr);
    @Background(BackgroundType.SINGLEWORK)
    void addCustomerFromContact(List<Long> list, String companyName);
    @Background(BackgroundType.WORK)
    void getCompanyOtherClient(String companyName);
    @Background(BackgroundType.SINGLEWORK)
    void addClientToCompany(String companyName,List<Long> clientArr);
    void initData(Bundle bundleExtra);
    //关联客户
    void addClientToRelation(List<Long> clientArr);
    //客户关联添加
    void addClientToCustomerRelation(List<Long> clients);
    @Background(BackgroundType.WORK)
    void resultRelationClientNew(List<Long> ids);
    /**
     * The overloads accept either a loaded customer list or a Cursor as the source.
     */
    @Background(BackgroundType.WORK)
    void buildResult(List<KMCustomer> customers);
    @Background(BackgroundType.WORK)
    void buildResult(Cursor cursor);
    @Background(BackgroundType.WORK)
    //获取团队里排除当前自己的其余用户
    void getExcludeClient(List<Long> excludedIds);

    /**
     * 获取需要排除的Autoauid
     */
    List<Long> getExcludeIds();
    //获取当前群所被拒绝通信的人
    @Background(BackgroundType.WORK)
    void getClientHasGroup(List<Long> ids);
    //创建新组
    @Background(BackgroundType.WORK)
    void createTeam(List<Long> ids);
    //添加至现有团队
    @Background(BackgroundType.WORK)
    void addTeamUser(String teamName, List<Long> ids);
    @Background(BackgroundType.WORK)
    void getClientFromGroup(long groupId);
    @Background(BackgroundType.WORK)
    void getClientFromTag(long labelId);
    /**
     * The activity reads these to forward the entry mode and its argument to the search screen.
     * Which typed getter holds the argument depends on key_from: mode 3 puts a String under arg1,
     * while mode 9 puts a long there.
     */
    int getFrom();
    long getValueLong();
    String getValueString();
    int getValueInt();

    /**
     * Bundle key for the int entry mode, which the launchers in MultiSelectClientActivity set to
     * values from 2 to 17. The type and meaning of arg1 to arg3 change with that mode.
     */
    String key_from = "key_from";
    //企业名称
    String arg1 = "arg1";
    /**
     * Used by modes 16 and 17 for the array of preselected ids.
     */
    String arg3 = "arg3";

    //需要排除的Autoauid 其他客户
    String arg2 = "arg2";

    /**
     * Request code the activity hands to SearchActivity; the result comes back through
     * onActivityResult, which is forwarded to this biz.
     */
    int requestCode = 100;

}
