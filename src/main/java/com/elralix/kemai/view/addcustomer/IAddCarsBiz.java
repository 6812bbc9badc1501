/*
 * Business contract for the car list: it prepares car data, fills the pinned list and side bar,
 * and adds car entries.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;

import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

import java.util.ArrayList;

@Impl(AddCarsBiz.class)
public interface IAddCarsBiz extends J2WIBiz {
    void onPreaparedData(ArrayList<AddCarsListBean> listBeans, PinnedSectionListView listView,int selectPosition,SideBar sideBar);

    void addCarInfor(ArrayList<AddCarsListBean> addCarsListBeans, String[] ins);

    @Background
    void preparedCarInfos();

    int getBundle(Bundle bundle);
}
