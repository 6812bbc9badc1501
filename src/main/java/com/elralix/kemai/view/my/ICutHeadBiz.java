/*
 * Business contract for the cropping screen, implemented by CutHeadBiz: initData takes the saved
 * state, and onMenuClick is annotated with the WORK background type.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CutHeadBiz.class)
public interface ICutHeadBiz extends J2WIBiz {
    void initData(Bundle savedInstanceState);

    @Background(BackgroundType.WORK)
    void onMenuClick();
}
