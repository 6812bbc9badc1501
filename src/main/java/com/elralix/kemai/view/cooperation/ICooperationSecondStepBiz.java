/*
 * Second-step biz built on the first-step biz. It adds two HTTP background calls: one loads the
 * second step's data, the other commits the selected ids.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(CooperationSecondStepBiz.class)
public interface ICooperationSecondStepBiz extends ICooperationFirstSteBiz {

    @Background(BackgroundType.HTTP)
    void commitSecond(List<String> selectIds);

    @Background(BackgroundType.HTTP)
    void loadingSecondData();
}
