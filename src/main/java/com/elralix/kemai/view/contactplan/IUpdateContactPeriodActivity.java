/*
 * UI contract for UpdateContactPeriodActivity: setters for values taken from the launching bundle,
 * list refresh and list-loaded callbacks, the cycle update result, and exit.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;

import j2w.team.core.Impl;

import java.util.List;

@Impl(UpdateContactPeriodActivity.class)
interface IUpdateContactPeriodActivity {
    void setBundleClientId(String stringExtra);

    void setBundleCycleId(String stringExtra);

    void setBundlePosition(int intExtra);

    void setCustomerId(long longExtra);

    void RefreshListView(List<ModelContactPeriodBean> modelContactPeriodBeanList);

    void setBundleTypeFrom(String stringExtra);

    void setBundleGroupName(String stringExtra);

    void onUpdateCycleCallBack(boolean b);

    void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> modelContactPeriodBeanList);

    void exit();
}
