/*
 * Business contract for the fourth cooperation step, bound to CooperationForthStepBiz through
 * @Impl. init is marked as a WORK background task, commit as an HTTP call, and saveFollowRegion,
 * which stores the chosen region, as SINGLEWORK.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationForthStepBiz.class)
public interface ICooperationForthStepBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void init();

    @Background(BackgroundType.HTTP)
    void commit();


    @Background(BackgroundType.SINGLEWORK)
    void saveFollowRegion(String region);
}
