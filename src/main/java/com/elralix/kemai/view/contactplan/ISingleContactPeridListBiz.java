/*
 * Biz contract for a single period's customer list, implemented by SingleContactPeridListBiz.
 * Loading and the three per-customer actions, each keyed by a long id, are marked SINGLEWORK.
 * Bundle reading, checkData, getGroupId, checkSetCycle and period formatting carry no background
 * mark.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(SingleContactPeridListBiz.class)
public interface ISingleContactPeridListBiz extends J2WIBiz {
    @Background(BackgroundType.SINGLEWORK)
    void getSingleContactPeriodList();

    void getBundle(Bundle bundle);

    void checkData(List<ModelStayInContactBean> data);

    long getGroupId();

    void checkSetCycle(boolean oldStatus);

    String setContactPeriodNum(int days);

    @Background(BackgroundType.SINGLEWORK)
    void alReadyContact(long id);

    @Background(BackgroundType.SINGLEWORK)
    void noRemindAll(long id);

    @Background(BackgroundType.SINGLEWORK)
    void extendedRemind(long id);

}
