/*
 * Gives the reminder logic access to the dialog's checkboxes and two ScrollViews, with
 * ShowRemindDialog bound through @Impl. The getters for no, start, one day, two days and one week
 * come in a plain form and an underscore-suffixed form. The minute and hour boxes have only the
 * plain form.
 */
package com.elralix.kemai.view.calendar.dialog;

import android.widget.ScrollView;

import com.elralix.kemai.common.customview.CheckBox;

import j2w.team.core.Impl;

/**
 * 提醒选择对话框: 非全天/全天两组勾选框及其显示区域。
 */
@Impl(ShowRemindDialog.class)
interface IShowRemindDialog {

    CheckBox getCheckNo();

    CheckBox getCheckNo_();

    CheckBox getCheckStart();

    CheckBox getCheckStart_();

    CheckBox getCheck5Minutes();

    CheckBox getCheck10Minutes();

    CheckBox getCheck15Minutes();

    CheckBox getCheck30Minutes();

    CheckBox getCheckOneHour();

    CheckBox getCheckTwoHour();

    CheckBox getCheckOneDay();

    CheckBox getCheckOneDay_();

    CheckBox getCheckTwoDay();

    CheckBox getCheckTwoDay_();

    CheckBox getCheckOneWeek();

    CheckBox getCheckOneWeek_();

    ScrollView getScrollViewOne();

    ScrollView getScrollViewTwo();

    /**
     * The setters take the new checked state and return nothing, so callers read state back
     * through the CheckBox getters above.
     */
    void setCheckStartChecked(boolean isChecked);

    void setCheck5MinutesChecked(boolean isChecked);

    void setCheck10MinutesChecked(boolean isChecked);

    void setCheck15MinutesChecked(boolean isChecked);

    void setCheck30MinutesChecked(boolean isChecked);

    void setCheckOneHourChecked(boolean isChecked);

    void setCheckTwoHourChecked(boolean isChecked);

    void setCheckOneDayChecked(boolean isChecked);

    void setCheckTwoDayChecked(boolean isChecked);

    void setCheckOneWeekChecked(boolean isChecked);

    void setCheckNoChecked(boolean isChecked);

    void setCheckStart_tChecked(boolean isChecked);

    void setCheckOneDay_Checked(boolean isChecked);

    void setCheckTwoDay_Checked(boolean isChecked);

    void setCheckOneWeek_Checked(boolean isChecked);

    void setCheckNo_Checked(boolean isChecked);
}
