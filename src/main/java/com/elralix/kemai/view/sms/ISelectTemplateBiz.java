/*
 * Biz contract with a single method, check, run on a WORK background pool.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SelectTemplateBiz.class)
public interface ISelectTemplateBiz extends J2WIBiz{
    @Background(BackgroundType.WORK)
    void check();
}
