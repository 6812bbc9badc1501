/*
 * Biz contract for the cooperation setting screen, bound to CooperationSettingBiz; it declares
 * just init, marked as a WORK task.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationSettingBiz.class)
public interface ICooperationSettingBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void init();
}
