/*
 * Extends the add-work screen with a close call, a WORK_ID key and setters that fill the form from
 * a stored KMUserWorkExperience.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

import kmt.sqlite.kemai.KMUserWorkExperience;

@Impl(CooperationEditWorkActivity.class)
interface ICooperationEditWorkActivity extends ICooperationAddWorkActivity {
    String WORK_ID = "work_id";

    void close();

    void setData(KMUserWorkExperience userWorkExperience);/**编辑过程中，初始化数据*/
    void setEditStartTime(int year, int month, String startTime);/**编辑状态下，设置开始时间*/
    void setEditEndTime(int year, int month, String endTime);/**编辑状态下，设置结束时间*/
}
