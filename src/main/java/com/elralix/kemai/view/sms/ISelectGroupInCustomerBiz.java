/*
 * Biz contract for the group picker: the activity calls init from initData, and load runs on a
 * WORK background pool.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SelectGroupInCustomerBiz.class)
public interface ISelectGroupInCustomerBiz extends J2WIBiz{
    void init();

    @Background(BackgroundType.WORK)
    void load();
}
