/*
 * Visitor list logic contract, implemented by WhoLookMeBiz. loadList and loadDataNext run under
 * HTTP, the latter taking a WhoLookMeViewModel, and PAGE_COUNT is 20.
 */
package com.elralix.kemai.view.my;

import com.elralix.kemai.view.my.model.WhoLookMeViewModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(WhoLookMeBiz.class)
public interface IWhoLookMeBiz extends J2WIBiz {

    void setNewVisitorInvisible();

    /**
     * Marked final explicitly, though interface fields are already static and final.
     */
    final int PAGE_COUNT = 20;

    @Background(BackgroundType.HTTP)
    void loadList();

    @Background(BackgroundType.HTTP)
    void loadDataNext(WhoLookMeViewModel model);
}
