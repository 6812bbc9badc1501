/*
 * View contract for the city picker, implemented by SelectCityActivity.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.view.cooperation.model.City;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SelectCityActivity.class)
interface ISelectCityActivity {
    /**
     * CITY_NAME carries the city both into the screen and back out in the result Intent. FROM_KEY
     * holds FROM_COOPERATION or FROM_OTHER.
     */
    String CITY_NAME = "city";
    String FROM_KEY = "fromKey";

    int FROM_COOPERATION = 0;
    int FROM_OTHER = 1;

    /**
     * Request code with which SelectCityActivity.intent starts the screen for a result.
     */
    public static final int FORRESULT_CODE = 0x0100;

    void location();

    void setLocation();

    void setABC(String[] abc);

    SelectCityActivity getInstance();

    void scrollToPosition(int index, int letterPositionByCity);

    void showReachResult(List<City> cities, String afterTextChanged);

    void withResultFinish(String cityName);

    void setItems(List<City> cities);
}
