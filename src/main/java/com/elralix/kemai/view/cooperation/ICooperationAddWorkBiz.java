/*
 * Contract bound to CooperationAddWorkBiz. START_TIME (1) and END_TIME (2) tell
 * showDatePickerDialog which date to set, and submitUserWork carries an HTTP @Background
 * annotation.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationAddWorkBiz.class)
public interface ICooperationAddWorkBiz extends J2WIBiz{

    int START_TIME = 1;
    int END_TIME = 2;
    void showDatePickerDialog(int timeType);/**显示日期选择dialog*/

    @Background(BackgroundType.HTTP)
    void submitUserWork(SubmitWorkModel submitWorkModel);/** 提交 新增工作经历 到 服务端*/

    void isShowDialog(boolean isShow);/**显示或者隐藏loadingdialog*/

}
