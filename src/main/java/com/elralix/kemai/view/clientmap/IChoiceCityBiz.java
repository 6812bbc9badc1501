/*
 * Contract for the city picker logic, linked by Impl to ChoiceCityBiz, holding two extra keys. Its
 * city list fetch carries the Background annotation with default type.
 */
package com.elralix.kemai.view.clientmap;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(ChoiceCityBiz.class)
public interface IChoiceCityBiz extends J2WIBiz {

    public static final String key_city = "key_city";
    public static final String key_city_num = "key_city_num";

    public boolean onMenuClick();

    @Background
    public void getCustomerCityList(String keyword, double lat, double lng);
}
