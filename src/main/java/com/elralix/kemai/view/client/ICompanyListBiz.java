/*
 * Company list logic: getCompanyList is marked @Background(BackgroundType.WORK) and scrollList a
 * plain @Background; CompanyListActivity calls both.
 */
package com.elralix.kemai.view.client;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CompanyListBiz.class)
public interface ICompanyListBiz extends J2WIBiz {
    /**
     * 获取需要数据
     */
    @Background(BackgroundType.WORK)
    void getCompanyList();

    /**
     * 滚动列表
     * @param s
     */
    @Background
    void scrollList(String s);
}
