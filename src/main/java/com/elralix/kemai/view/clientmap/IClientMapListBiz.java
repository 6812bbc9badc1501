/*
 * Contract for the client list logic, linked by Impl to ClientMapListBiz. It covers loading and
 * paging client locations, location and scrolling, opening details and navigation.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;

import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ClientMapListBiz.class)
public interface IClientMapListBiz extends J2WIBiz {

    /*常量定义*/
    public static final String key_data = "key_data";

    /**
     * Description 获取定位客户信息
     * @param location 表示地图附近（1）还是定位客户（0）
     * @param load 刷新（true）还是加载更多（false）
     */
    public void getDataFromServer(boolean location, int load);

    public void createData(ModelClientMapBean bean);

    public void initData(Bundle intent);

    public void setClientidAddAddress(long clientId);

    public boolean getIsAddAddressBack();

    /*在定位完成后地址设置为0*/
    public void scroll(int def);

    /*获取id*/
    @Background(BackgroundType.WORK)
    public void getIdFromCsid(long id);

    /*onresume地方获取客户位置*/
    public void onResume();

    /*圆圈定位当前位置*/
    public void location();

    /**
     * Carries the Background annotation with default type, while getCustomerLocationListDelay
     * below has none.
     */
    @Background
    public void getCustomerLocationList();

    /*延迟获取数据*/
    public void getCustomerLocationListDelay(long delay);

    /*点击列表进入对应地址客户信息*/
    public void intentDetail(long csID);

    public void onAddAddressSuccess(long csID);

    /**
     * 在地址管理页面跳转到列表页单独处理某些显示
     */
    public void onMarkerClick(int position);

    //在地址界面修改地址，调用高德navi
    public void toNavi(Double lat, Double lon, String address,Double score);
}
