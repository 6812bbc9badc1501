/*
 * Biz contract for the stay-in-contact tab, implemented by StayInContactListBiz. The today and
 * future lists are marked WORK, and the read flag and per-customer actions SINGLEWORK.
 * ContactPeriodListBiz calls getTodayContactList after a period is deleted.
 */
package com.elralix.kemai.view.contactplan;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import kmt.sqlite.kemai.KMCustomer;

/**
 * 待联络列表Biz
 */
@Impl(StayInContactListBiz.class)
public interface IStayInContactListBiz extends J2WIBiz {
    /**
     * 获取今天应联络列表
     */
    @Background(BackgroundType.WORK)
    void getTodayContactList();

    /**
     * 获取未来可联络列表
     */
    @Background(BackgroundType.WORK)
    void getFutureContactList();

    /**
     * 显示默认的手机号
     */
    String getDefaultPhone(KMCustomer kmCustomer);

    void expandGroup();

    @Background(BackgroundType.SINGLEWORK)
    void setIsRead(String customerId, String cycleId);

    @Background(BackgroundType.SINGLEWORK)
    void alReadyContact(long id);

    @Background(BackgroundType.SINGLEWORK)
    void noRemindAll(long id);

    @Background(BackgroundType.SINGLEWORK)
    void extendedRemind(long id);

    String setContactPeriod(int days);

    void checkSetCycle(boolean isSuccess);

    /**
     * changeTodayIsLookCycle and setContactIsLook are also offered here; ICycleDB and ContactBiz
     * use the same names.
     */
    @Background(BackgroundType.SINGLEWORK)
    void changeTodayIsLookCycle(int isTodayRead);

    @Background(BackgroundType.SINGLEWORK)
    void setContactIsLook();

}
