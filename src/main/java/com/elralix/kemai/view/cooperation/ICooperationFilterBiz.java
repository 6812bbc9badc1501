/*
 * Contract bound to CooperationFilterBiz. initData carries a WORK annotation, the trade methods
 * step through a two-level industry choice, and picker results come back through
 * cooperationServiceReturn and cooperationPurposeReturn. commit(update) carries a SINGLEWORK
 * annotation and sends the result to the server and the local database.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationFilterBiz.class)
public interface ICooperationFilterBiz extends J2WIBiz {

    @Background(BackgroundType.WORK)
    void initData();

    void selectTrade0();/**所属行业第一层选择触发事件*/

    void selectTrade(int position);/**所属行业第一层选择触发事件*/

    void showTrade1();/**显示第一层行业数据*/

    void selectServices();/**选择互联网服务*/

    void cooperationServiceReturn(String serviceIds, String serviceNames);/**选择服务、目的界面返回方法*/

    void showTrade2(int position);/**显示行业第二层*/

    void selectPurposes();/**选择意向合作目的*/

    void cooperationPurposeReturn(String purposeIds, String purposeNames, String purposeDescs);/**意向合作目的返回方法*/

    void setServices(String serviceIds, String serviceNames);/**设置互联网服务*/

    void showGenderDialog();/**显示性别选择dialog*/

    @Background(BackgroundType.SINGLEWORK)
    void commit(boolean update);/**提交修改 到服务端  并更新本地数据库*/

}
