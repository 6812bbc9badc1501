/*
 * Callbacks that ContactPeriodListBiz calls on ContactPeriodListFragment with the loaded periods
 * and with the delete result.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ContactPeriodListFragment.class)
interface IContactPeriodListFragment {
    void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> modelContactPeriodBeanList);

    void onDelContactPeriodCallBack(boolean b);
}
