/*
 * Contract for the client map screen logic, linked by Impl to ClientMapBiz. It sets up the
 * drag-top layout around the map frame, reads the starting bundle and updates the city name and
 * marker count.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(ClientMapBiz.class)
public interface IClientMapBiz extends J2WIBiz {

    /*地图左上角城市菜单调用设置*/
    public static final String key_model ="key_model";

    /*拖动控件设置*/
    public void initDragTop(J2WDragTopLayout dragTopLayout, FrameLayout map);

    /*数据处理*/
    public void initData(Bundle intent);

    /*改变拖动控件的高度*/
    public void setDragTopLayoutTouchModel(boolean recyclerViewAttach);

    // 跳转ClientMapList界面回归后，修改城市名称，Marker条数
    public void setCityCount(String cityName, int number);
}
