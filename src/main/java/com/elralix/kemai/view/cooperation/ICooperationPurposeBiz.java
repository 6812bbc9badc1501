/*
 * Biz contract for picking purposes. initBundle reads the launch state, and getPurposeData and
 * submitPurpose are marked as HTTP background calls. Between those two calls, addIds, removeIds
 * and clearIds edit the set of chosen ids. None of the three edit methods carries a @Background
 * mark.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationPurposeBiz.class)
public interface ICooperationPurposeBiz extends J2WIBiz {


    void initBundle(Bundle savedInstanceState);

    @Background(BackgroundType.HTTP)
    void getPurposeData();

    void addIds(String id);

    void removeIds(String id);

    @Background(BackgroundType.HTTP)
    void submitPurpose();

    void clearIds();
}
