/*
 * Declares the customer, birthday, schedule, contact-cycle and scan-card change callbacks; @Impl
 * names EditCustomerObserver.
 */
package com.elralix.kemai.observer;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

@Impl(EditCustomerObserver.class)
public interface IEditCustomerObserver extends J2WICommonBiz {

    void onEditCustomer();

    void onEditBirthday();

    void onEditSchedule();

    void refreshCycle();

    void onScanCardFinish();
}
