/*
 * Extends the add-work contract for an existing entry. initBundle takes the activity parameters
 * and getWorkData loads the stored entry. Server deletion (delWork, HTTP) and local deletion
 * (delWorkLocal, SINGLEWORK) are separate annotated steps.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationEditBiz.class)
public interface ICooperationEditBiz extends ICooperationAddWorkBiz{
    @Background(BackgroundType.SINGLEWORK)
    void updateUserWork(SubmitWorkModel submitWorkModel);/**提交修改内容到服务端 并更新本地数据库*/

    @Background(BackgroundType.HTTP)
    void delWork();/**从服务端中删除数据*/

    @Background(BackgroundType.SINGLEWORK)
    void delWorkLocal(long workId);/** 从本地中删除数据*/

    void showDelDialog();/**显示删除的dialog*/

    @Background(BackgroundType.WORK)
    void getWorkData();/**edittext中展示数据库的数据*/

    void initBundle(Bundle bundle);/**初始化activity参数*/
}
