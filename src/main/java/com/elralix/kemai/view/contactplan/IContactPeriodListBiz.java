/*
 * Contract between ContactPeriodListFragment and ContactPeriodListBiz. Loading is marked WORK and
 * deleting SINGLEWORK. The label formatters, checkData and checkDeleteBackData carry no background
 * mark.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

/**
 * 联络周期管理页Biz
 */
@Impl(ContactPeriodListBiz.class)
public interface IContactPeriodListBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void getContactPeriodList();

    @Background(BackgroundType.SINGLEWORK)
    void delContactPeriod(long cycleGroupUUID);

    String setContactPeriodNum(int days);

    String setContactPeriod(int days);

    List<ModelContactPeriodBean> checkData(List<ModelContactPeriodBean> data);

    void checkDeleteBackData(boolean isDeleted);
}
