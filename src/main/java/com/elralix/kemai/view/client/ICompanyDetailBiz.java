/*
 * Company detail logic: getCompanyClient, marked @Background(BackgroundType.WORK), builds the grid
 * items, and getCompanyName reads the name back from the view.
 */
package com.elralix.kemai.view.client;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CompanyDetailBiz.class)
public interface ICompanyDetailBiz extends J2WIBiz {
    /**
     * 获取企业下的所有客户
     *
     * @param companyName 公司名字
     */
    @Background(BackgroundType.WORK)
    void getCompanyClient(String companyName);

    String getCompanyName();
}
