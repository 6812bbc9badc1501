/*
 * Declares keyword searches over clients and contacts. Each method returns void, so results have
 * to reach the caller by some other route. All four are marked to run on the WORK background pool.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.SearchBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(SearchBiz.class)
public interface SearchIBiz extends J2WIBiz {

    /**
     * 搜索用户按条件
     *
     * @param keyword
     */
    @Background(BackgroundType.WORK)
    public void searchClient(String keyword);

    /**
     * 更换公司或创建公司时搜索联系人
     *
     * @param keyword
     */
    @Background(BackgroundType.WORK)
    public void searchContact(String keyword);

    /**
     * 创建公司下拉
     *
     * @param keyword
     * @param company
     */
    @Background(BackgroundType.WORK)
    public void searchClientOutCompany(String keyword, String company);

    /**
     * 除去名片的搜索
     *
     * @param keyword
     * @param clientKey
     */
    @Background(BackgroundType.WORK)
    public void searchExcludeClient(String keyword, List<String> clientKey);

}
