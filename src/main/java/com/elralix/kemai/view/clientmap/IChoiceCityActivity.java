/*
 * View contract for the city picker, linked by Impl to ChoiceCityActivity, through which a biz
 * fills the city list, switches layouts and returns a name with a number.
 */
package com.elralix.kemai.view.clientmap;

import com.elralix.kemai.view.client.model.ModelClientCityListBean;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ChoiceCityActivity.class)
interface IChoiceCityActivity {

    public void setItems(List<ModelClientCityListBean.Reinfo.City> cityList);

    public ChoiceCityActivity getActivity();

    public void showLayout(int child);

    public void showContentLayout();

    public void setResultBack(String name, int number);

}
