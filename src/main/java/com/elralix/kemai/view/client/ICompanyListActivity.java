/*
 * View contract that CompanyListBiz drives to fill the company list and side bar and to scroll to
 * a letter.
 */
package com.elralix.kemai.view.client;

import com.elralix.kemai.view.client.model.ModelCompanyList;

import j2w.team.core.Impl;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;

import java.util.List;

@Impl(CompanyListActivity.class)
interface ICompanyListActivity {
    /**
     * 设置数据
     *
     * @param companys
     */
    void setItems(List<ModelCompanyList> companys);

    void setABC(String[] abc);

    J2WRVAdapterItem getRecyclerAdapter();

    /**
     * 滚动recyclerview到指定位置
     *
     * @param index
     * @param top
     */
    void scrollToPosition(int index, int top);

    /**
     * CompanyListBiz passes 0 when companies exist and 1 when none do.
     */
    void showLayout(int index);


}
