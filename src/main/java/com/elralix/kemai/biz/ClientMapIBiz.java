/*
 * Declares two map lookups. Both are void @Background calls that take a customer id String plus a
 * starting latitude and longitude as doubles.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.ClientMapBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;

@Impl(ClientMapBiz.class)
public interface ClientMapIBiz extends J2WIBiz {
    /****
     * #################################################################################
     * ################################# 客户 #######################################
     * ############## 客户列表 客户地图 ##############################
     * ##################################################################################
     */

    //获取客户城市列表
    @Background
    void getCustomerCityList(String customerId, double startLatitude, double startLongitude);

    //获取客户地图中展示页面
    @Background
    void getCustomerLocationList(String customerId, double startLatitude, double startLongitude);
}
