/*
 * Groups map-screen messages: a location failure, a pager switch with its position, and a
 * ModelClientMapBean result from the customer map query.
 */
package com.elralix.kemai.event;

import com.elralix.kemai.view.client.model.ModelClientMapBean;

public class ClientMapEvent {
    /**定位失败*/
    public static class onLocationErrorEvent { }
    /**切换视图*/
    public static class SwitchClientMapPagerEvent {
        public int position;
    }
    /**获取百度地图客户数据回调*/
    public static class getClientMapCallBackEvent{
        public ModelClientMapBean modelClientMapBean;
    }
}
