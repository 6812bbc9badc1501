/*
 * Extends the cooperation list biz with init, which takes the launch Bundle, and loadList, marked
 * as an HTTP background call.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationIdenticalFriendBiz.class)
public interface ICooperationIdenticalFriendBiz extends ICooperationListBiz {
    @Background(BackgroundType.HTTP)
    void loadList();

    void init(Bundle intent);
}
