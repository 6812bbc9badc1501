/*
 * Search biz contract: loadDataNext and searchCity are marked as HTTP background calls.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.http.returnModel.CoworkModel;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(CooperationSearchBiz.class)
interface ICooperationSearchBiz extends J2WIBiz {
    @Background(BackgroundType.HTTP)
    void loadDataNext();

    @Background(BackgroundType.HTTP)
    void searchCity(String keyWord);

    List<CoworkClientInfo> covertModel(CoworkModel coworkModel);
}
