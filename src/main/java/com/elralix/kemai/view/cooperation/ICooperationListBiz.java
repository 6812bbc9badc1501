/*
 * Business contract behind the cooperation lists, bound to CooperationListBiz. loadRelationList,
 * checkSetting and loadDataNext are marked as HTTP background calls, while setType and notifyItem
 * carry no @Background mark.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import kmt.sqlite.kemai.CooperationUser;

@Impl(CooperationListBiz.class)
public interface ICooperationListBiz extends J2WIBiz {
    @Background(BackgroundType.HTTP)
    void loadRelationList();

    @Background(BackgroundType.HTTP)
    void checkSetting();

    void setType(int type);

    void notifyItem(int position);

    /**
     * Loads further list data for the given CooperationUser; its results reach the view through
     * addDataNext.
     */
    @Background(BackgroundType.HTTP)
    void loadDataNext(CooperationUser user);

}
