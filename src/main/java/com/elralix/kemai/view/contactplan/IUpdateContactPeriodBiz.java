/*
 * Biz contract for UpdateContactPeriodActivity, implemented by UpdateContactPeriodBiz.
 * updateCycleClient, keyed by customer and contact ids, is marked SINGLEWORK, and period list
 * loading is marked WORK. checkData takes the list plus position, cycleId, groupName, typeFrom and
 * two extra rows, a noContact bean and a ModelCreateContact.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(UpdateContactPeriodBiz.class)
public interface IUpdateContactPeriodBiz extends J2WIBiz {
    @Background(BackgroundType.SINGLEWORK)
    void updateCycleClient(long customerId, long contactId);

    void checkUpdateCycleEvent(boolean flag);

    @Background(BackgroundType.WORK)
    void getContactPeriodList();

    String setContactPeriodNum(int days);

    String setContactPeriod(int days);

    void checkData(List<ModelContactPeriodBean> data, int position, String cycleId, String groupName, String typeFrom, ModelContactPeriodBean noContact, ModelCreateContact createContact);

    void exit();

    void getBundle(Bundle bundle);
}
