/*
 * Contract bound to CooperationFirstSteBiz. init reads the Bundle, loadingData and commit carry
 * HTTP annotations, and loadingChildData (WORK) takes a group industry id and the current root
 * index.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(CooperationFirstSteBiz.class)
public interface ICooperationFirstSteBiz extends J2WIBiz {
    @Background(BackgroundType.HTTP)
    void loadingData();

    @Background(BackgroundType.WORK)
    void loadingChildData(long groupIndustryId,int currRootIndustryIndex);

    @Background(BackgroundType.HTTP)
    void commit(List<String> industrys);

    boolean checkType();

    void init(Bundle bundle);
}
