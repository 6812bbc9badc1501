/*
 * View contract for the add-address screen, which the Impl annotation links to AddAddressActivity.
 * A biz uses it to reach the map, fill and scroll the POI list, and leave the screen.
 */
package com.elralix.kemai.view.clientmap;

import com.amap.api.maps2d.AMap;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;

import j2w.team.core.Impl;

import java.util.ArrayList;

@Impl(AddAddressActivity.class)
interface IAddAddressActivity {

    /*初始化地图界面设置*/
    public AMap getAMap();
    /*滚动地图对应poi点*/
    public void scrollToPosi(int position);
    /*数据传到recyclerView*/
    public void setItems(ArrayList<GaoDeEntity> geos);
    /*获取recyclerView对应的item*/
    public GaoDeEntity getItem(int position);

    public void showLayout(int pos);

    public void startNeedleAnim();

    public void exit();
}
