/*
 * Business contract for the guide screen; change runs on a WORK background thread as its
 * @Background annotation requests.
 */
package com.elralix.kemai.view.guide;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

/**
 * 功能描述：引导页
 */
@Impl(TrainingBiz.class)
public interface ITrainingBiz extends J2WIBiz {

    @Background(BackgroundType.WORK)
    void change();

}
