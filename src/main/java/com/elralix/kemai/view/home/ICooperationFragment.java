/*
 * View callbacks that CooperationBiz drives: the loading indicator, which of list, error or empty
 * is shown, list replacement and insertion, item and footer redraws, the city text, and reading
 * the located city.
 */
package com.elralix.kemai.view.home;

import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CooperationFragment.class)
interface ICooperationFragment {

    void openLoading();

    void closeLoading();

    void showData();

    void httpError();

    void emptyData();

    void setData(List<CoworkClientInfo> cooperationUsers);

    void addDataNext(List relationListModel);

    void notifyItem(int position);

    void updateButtom();

    void setCityName(String cityName);

    String getCity();
}
