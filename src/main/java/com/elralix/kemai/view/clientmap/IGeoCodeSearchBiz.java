/*
 * Contract for the address detail map logic, linked by Impl to GeoCodeSearchBiz, together with the
 * bundle keys a caller fills. initData must be called before setMapView, and setMapView in turn
 * starts addLocationView and initGeoSearch.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.MapView;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(GeoCodeSearchBiz.class)
public interface IGeoCodeSearchBiz extends J2WIBiz {

    public static final String key_address = "key_address";//接受客户地址
    public static final String key_city = "key_city";// 地址所在城市
    /**
     * Boolean keys that are absent read as false, which disables navigation or the head view.
     */
    public static final String key_is_need_navi = "key_is_need_navi";
    public static final String key_client_id = "key_client_id";
    public static final String key_client_name = "key_client_name";
    public static final String key_client_avatar ="key_client_avatar";
    public static final String key_is_show_head = "key_is_show_head";//是否显示头像

    public void initData(Bundle bundle);

    //地图初始化设置
    public void setMapView(MapView mapView);

    //创建地图当前位置
    public void addLocationView();

    //初始化地图，根据地址，确定地址的经纬点
    public void initGeoSearch();

    //显示地图，处理地图的点点
    public void show();

    //弹出框自定义
    public void showNaWindow();

    //地图自定义标签
    public View createInfoWindow();

}
