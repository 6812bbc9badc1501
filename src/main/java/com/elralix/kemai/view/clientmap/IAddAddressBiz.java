/*
 * Contract for the add-address logic, linked by the Impl annotation to AddAddressBiz, with the
 * bundle keys and request code its callers share. Only two methods carry the Background
 * annotation: getIdFromCSid with type WORK and saveClientWorkAddress with SINGLEWORK.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;

import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(AddAddressBiz.class)
public interface IAddAddressBiz extends J2WIBiz{

    /**
     * The value 100 is also the requestCode declared in IClientMapActivity.
     */
    public static final int requestCode = 100;
    /**
     * Each key string equals its constant name; key_from, key_lat and key_lon have the same values
     * as the like-named keys in ISearchAddressBiz.
     */
    public static final String key_csid = "key_csid";
    public static final String key_poi_id = "key_poi_id";
    public static final String key_position = "key_position";
    public static final String key_from = "key_from";
    public static final String key_lat = "key_lat";
    public static final String key_lon = "key_lon";

    public void onMenuClick();

    /*地图初始化设置*/
    public void setMapView();

    /*设置地图界面*/
    public void addLocationView();

    /*设置搜索地址*/
    public void initGeoSearch();

    /*设置地址移动*/
    public void searchGeo(double latitude,double longitude);

    /*设置地图拉近*/
    public void zoomMap(double latitude,double longitude);

    /*通过地图中心的经纬度，定位poiId*/
    @Background(BackgroundType.WORK)
    public void getIdFromCSid(long csId);

    /*手动拖动地图*/
    public void changePosition(int position, double lat, double lng);

    /*停止地图的自动更新*/
    public void deactivateAMap();

    // 传给客户详情的数据
    public void setPoiId(String poiId);

    boolean getIsCamefinishLoadData();

    String getFrom();


    public void initData(Bundle bundle);

    //保存客户工作地址
    @Background(BackgroundType.SINGLEWORK)
    void saveClientWorkAddress(GaoDeEntity item);
}
