/*
 * Business contract for card selection. loadCard runs on the HTTP background type, and
 * updateLocalData receives the fetched ECardListModel on SINGLEWORK, so the request and the local
 * update run on separate background types.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.http.returnModel.ECardListModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ChattingSelectCardBiz.class)
public interface IChattingSelectCardBiz extends J2WIBiz{

    void exit();

    @Background(BackgroundType.HTTP)
    void loadCard();


    @Background(BackgroundType.SINGLEWORK)
    void updateLocalData(ECardListModel model);
}
