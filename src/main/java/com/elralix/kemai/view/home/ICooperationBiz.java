/*
 * Declares the cooperation list operations that CooperationBiz implements, as named by @Impl. The
 * first-page and next-page loads are marked BackgroundType.HTTP. saveCity, selectCityReturn,
 * initCity, checkPosition and getFilterDb are marked BackgroundType.WORK, and the remaining
 * methods carry no background annotation.
 */
package com.elralix.kemai.view.home;

import com.elralix.kemai.http.returnModel.CoworkModel;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.CooperationFilter;

@Impl(CooperationBiz.class)
public interface ICooperationBiz extends J2WIBiz {
    /**
     * http 初始化
     */
    @Background(BackgroundType.HTTP)
    void loadCooperationList();

    @Background(BackgroundType.HTTP)
    void loadDataNext();

    void setType(int type);

    @Background(BackgroundType.WORK)
    void saveCity(String city);

    void enterSearchActivity();

    @Background(BackgroundType.WORK)
    void selectCityReturn(String cityName);

    @Background(BackgroundType.WORK)
    void initCity();

    void toFilter();

    void netWorkChange();

    /**
     * Called directly inside CooperationBiz; besides returning the rows, it sets the footer type
     * and the paging cursor.
     */
    List<CoworkClientInfo> covertModel(CoworkModel coworkModel);

    void notifyItem(int position);

    @Background(BackgroundType.WORK)
    void checkPosition(String city);

    void selectCity(String currentCityName);

    @Background(BackgroundType.WORK)
    CooperationFilter getFilterDb();
}
