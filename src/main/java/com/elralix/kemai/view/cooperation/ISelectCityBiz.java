/*
 * Biz contract for city selection. init takes the launch Bundle, getCityData is marked HTTP, and
 * scrollList and searchCity are marked as WORK tasks. changeLocation and changeError receive the
 * outcome of a location lookup. getFromKey returns the FROM_ code that withResultFinish checks.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import com.elralix.kemai.view.cooperation.model.City;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

@Impl(SelectCityBiz.class)
public interface ISelectCityBiz extends J2WIBiz {
    String getCitySpell(String pinyin);

    void changeLocation(String city);

    void freshLayout();

    @Background(BackgroundType.HTTP)
    void getCityData();

    @Background(BackgroundType.WORK)
    void scrollList(String s, J2WRVAdapter adapter);

    void changeError();

    void getLocation();

    @Background(BackgroundType.WORK)
    void searchCity(String s);

    void selectedAndToFinish(String cityName);

    void init(Bundle bundle);

    int getFromKey();

    void setIndex(List<City> cities);
}
