/*
 * Declares the reminder dialog's logic, bound to ShowRemindBiz through @Impl. The non-all-day
 * methods take eleven checkboxes and the all-day ones take five, always passed in the same fixed
 * order.
 */
package com.elralix.kemai.view.calendar.dialog;

import android.os.Bundle;
import android.view.View;

import com.elralix.kemai.common.customview.CheckBox;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

/**
 * 提醒选择对话框的逻辑: 勾选互斥、回显已选提醒、确定后发出 RemindEvent。
 */
@Impl(ShowRemindBiz.class)
interface IShowRemindBiz extends J2WIBiz {

    void initData(Bundle bd);

    void onClick(View view);

    void onConfirmClick();

    /**
     * The parameters are positional and all of the same type, so swapping two boxes still compiles
     * but binds the wrong option.
     */
    void setChecked(CheckBox check_no, CheckBox check_start, CheckBox check_time_one, CheckBox check_time_two, CheckBox check_time_three, CheckBox check_time_four, CheckBox check_time_five, CheckBox check_time_six, CheckBox check_day_one, CheckBox check_day_two, CheckBox check_week_one, String text);

    /**
     * The all-day variant uses the same order without the six time boxes.
     */
    void setCheckedAllDay(CheckBox check_no, CheckBox check_start, CheckBox check_day_one, CheckBox check_day_two, CheckBox check_week_one, String text);

    /**
     * Returns the selection as a String built from the same eleven boxes, in the same order as
     * setChecked.
     */
    String getCheckedStrIsNoDay(CheckBox check_no, CheckBox check_start, CheckBox check_time_one, CheckBox check_time_two, CheckBox check_time_three, CheckBox check_time_four, CheckBox check_time_five, CheckBox check_time_six, CheckBox check_day_one, CheckBox check_day_two, CheckBox check_week_one);

    String getCheckedStrIsAllDay(CheckBox check_no, CheckBox check_start, CheckBox check_day_one, CheckBox check_day_two, CheckBox check_week_one);
}
