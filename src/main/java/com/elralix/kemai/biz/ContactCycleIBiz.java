/*
 * Declares contact cycle operations: listing, grouping, adding and removing clients and changing
 * reminders, plus building the today, future and waiting lists for the reminder page.
 * setContactDayStr, setContactPeriodNum, setContactPeriod and getDefaultPhone return Strings
 * directly and have no @Background marker. List loading and changes are void @Background calls.
 * getWaitringForContactList takes a Joda-Time LocalDate as its cycle date.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.ContactCycleBiz;
import com.elralix.kemai.model.db.AddCustomerModel;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import org.joda.time.LocalDate;

@Impl(ContactCycleBiz.class)
public interface ContactCycleIBiz extends J2WIBiz {

    /****
     * #################################################################################
     * ################################# 联系周期 ########################################
     * ##################################################################################
     */
    //获取联系周期列表
    @Background(BackgroundType.WORK)
    void getContactPeriodList();

    //设置联系日
    String setContactDayStr(long dayRate, long nowDayRate);

    //设置联系周期头
    String setContactPeriodNum(int contactPeriod);

    //设置联系周期
    String setContactPeriod(int day);

    //将联系人加入周期
    @Background(BackgroundType.SINGLEWORK)
    void addClientToCycle(List<String> clientIds, String cycleId);

    //创建分组
    @Background(BackgroundType.WORK)
    void createCycleGroup(int groupType);

    //检查分组是否存在
    @Background(BackgroundType.WORK)
    void checkCycleGroup(int groupType);

    //删除联系周期
    @Background(BackgroundType.WORK)
    void delContactPeriod(String groupId);

    //将客户移除列表
    @Background(BackgroundType.WORK)
    void alReadyContact(String clientId);

    //提醒净休息
    @Background(BackgroundType.WORK)
    void noRemindAll(String cycleId);

    //延期提醒
    @Background(BackgroundType.WORK)
    void extendedRemind(String cycleId);

    /***
     * ################################# 联系周期 ########################################
     * ################################# 联系周期提醒页 ########################################
     */

    //获取今日联系人列表
    @Background(BackgroundType.WORK)
    void getTodayContactList();

    //获取未来联系人列表
    @Background(BackgroundType.WORK)
    void getFutureContactList();

    //获取待完成联系人
    @Background(BackgroundType.WORK)
    void getWaitringForContactList(LocalDate cycleDate);

    //使联系人界面更新
    @Background(BackgroundType.SINGLEWORK)
    void setContactIsLook();

    //将人设置为已联系
    @Background(BackgroundType.SINGLEWORK)
    void setClientBeenContacted(String cycleId);

    //获取今日联系数量
    @Background(BackgroundType.WORK)
    void getTodayCycleCount();

    //获取客户是否存在于联系周期
    @Background(BackgroundType.WORK)
    void getClientHasCycle(String cycleId);

    //单独获取单个客户的周期
    @Background(BackgroundType.WORK)
    void getSingleContactPeriodList(String clientId);

    /**
     * Returns a single String for a list of AddCustomerModel.Phone entries. CustomerIBiz declares
     * a method with the same signature.
     */
    String getDefaultPhone(List<AddCustomerModel.Phone> phones);
}
