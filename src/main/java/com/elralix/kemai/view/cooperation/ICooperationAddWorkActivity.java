package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

/**
 * The edit screen extends this interface, so any method added here must also be implemented there.
 */
@Impl(CooperationAddWorkActivity.class)
interface ICooperationAddWorkActivity {

    void exit();

    void setStartTime(int year, int month, String startTime);/**设置开始时间*/

    void setEndTime(int year, int month, String endTime);/**设置结束时间*/

    /**
     * Index 0 is the year and index 1 is the month.
     */
    int[] getStartTime();/**获取开始时间日期 year -> dateInt[0]; month -> dateInt[1]*/

    int[] getEndTime();/**获取结束时间日期 year -> dateInt[0]; month -> dateInt[1]*/
}
