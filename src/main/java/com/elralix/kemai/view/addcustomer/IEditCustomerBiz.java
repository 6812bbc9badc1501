/*
 * Edit-customer business contract: it adds loading, saving, deleting and relation-id lookups on
 * top of the new-customer operations.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(EditCustomerBiz.class)
public interface IEditCustomerBiz extends INewCustomerBiz {

    void initBundle(Bundle bundle);

    /**
     * Runs on a WORK background thread, so the model arrives through getCustomerModelCallBack, not
     * a return value.
     */
    @Background(value = BackgroundType.WORK)
    void getModel(long customerId);
    
    void saveEditData();

    /**
     * Deletion runs on the SINGLEWORK background type.
     */
    @Background(value = BackgroundType.SINGLEWORK)
    void deleteCustomer(long customerId);

    void onBackClick();

    List<Long> getRelationIds();
}
