/*
 * Filter screen contract with setters for purposes, verification flag, gender, services and trade,
 * plus a two-level trade list. REQUEST_SERVICE_CODE is 0, and the screen exposes its Activity and
 * trade TextView.
 */
package com.elralix.kemai.view.cooperation;

import android.app.Activity;
import android.widget.TextView;

import j2w.team.core.Impl;

@Impl(CooperationFilterActivity.class)
interface ICooperationFilterActivity {

    int REQUEST_SERVICE_CODE = 0;

    void setPurposes(String purposeIds, String purposeNames, String purposeDescs);/**意向合作目的*/
    void exit();
    void setIsIdentify(Boolean isIdentify);/**是否认证*/

    void setGenter(int genter);/**性别*/

    Activity getActivity();

    TextView getTvTrade();

    void setServices(String selectServices);/**互联网服务项目*/

    void setTrade(String choiceTrade);/**所属行业*/


    void showTrade(String[] trades);/**显示行业第一层*/

    void showTrade2(String[] trade2s);/**显示行业第二层*/
}
