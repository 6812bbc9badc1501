/*
 * Group search logic behind SearchGroupActivity, implemented by SearchGroupBiz.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SearchGroupBiz.class)
public interface ISearchGroupBiz extends J2WIBiz {
    void init(Bundle bundle);

    @Background(value = BackgroundType.SINGLEWORK)
    @Repeat(true)
    void searchData(String key);
}
