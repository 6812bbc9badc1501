/*
 * Contract for the client map tab logic, linked by Impl to ClientMapMapBiz. It sets up the map and
 * location icon, binds address entities to markers, updates single markers and stops map updates.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;

import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

import java.util.List;

@Impl(ClientMapMapBiz.class)
public interface IClientMapMapBiz extends J2WIBiz {

    /*View*/
    public void setMapView();

    /*数据处理*/
    public void initData(Bundle intent);

    /*数据对应*/
    public void setData();

    /*对应地址的Marker点修改*/
    public void updateMarker(int num);

    /*设置定位图标*/
    public void addLocationView();

    /*停止地图自动更新*/
    public void deactivateMap();

    public void searchCity();

    public void setAddress(List<ModelClientMapBean.ReinfoEntity.AddressEntity> entities);

    /**
     * Has the same value as key_model in IClientMapBiz.
     */
    public static final String key_model ="key_model";

}
