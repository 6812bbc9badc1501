/*
 * Declares customer-map endpoints. Both methods post the same ModelClientMapPost; one returns
 * customer locations and the other returns a city list.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.client.model.ModelClientMapPost;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface MapHttp {
    /**
     * 获取百度地图客户数据
     * @param postModel 的参数
     * @return ModelClientMapBean
     */
    @POST("/map/getCustomerLocationList")
    ModelClientMapBean getCustomerLocationList(@Body ModelClientMapPost postModel);

    /**
     * Reuses ModelClientMapPost, so one request object can serve both this call and the location
     * query.
     */
    @POST("/map/getCustomerCityList")
    ModelClientCityListBean getCustomerCityList(@Body ModelClientMapPost postModel);
}
