/*
 * View contract, linked by Impl to ClientMapMapFragment, that exposes the fragment and its AMap.
 */
package com.elralix.kemai.view.clientmap;

import com.amap.api.maps2d.AMap;

import j2w.team.core.Impl;

@Impl(ClientMapMapFragment.class)
interface IClientMapMapFragment {

    /*地图底部tab内容对应*/
    public ClientMapMapFragment getFragment();

    /*获取地图界面设置*/
    public AMap getAMap();
}
