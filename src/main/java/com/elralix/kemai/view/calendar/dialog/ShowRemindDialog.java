/*
 * Dialog fragment that shows the reminder choices as one of two checkbox lists, one for timed
 * events and one for all-day events, each in its own ScrollView. ButterKnife binds the views.
 * Getters and setters let the IShowRemindBiz read and tick boxes, and every checkbox click and the
 * confirm button are forwarded to that biz. The getInstance factories put isAllDay and an optional
 * earlier selection into the arguments, which initData passes to the biz before attaching click
 * listeners. Confirm has the biz post the selection, then closes the dialog.
 */
package com.elralix.kemai.view.calendar.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 * Serves as the biz's view interface and as the single click listener for all sixteen checkboxes.
 */
public class ShowRemindDialog extends J2WDialogFragment<IShowRemindBiz> implements IShowRemindDialog, View.OnClickListener {

    /********
     * 列表一
     *******/
    @BindView(R.id.check_no)
    CheckBox checkNo;
    @BindView(R.id.check_start)
    CheckBox checkStart;
    @BindView(R.id.check_five_minutes)
    CheckBox check5Minutes;
    @BindView(R.id.check_ten_minutes)
    CheckBox check10Minutes;
    @BindView(R.id.check_fifteen_minutes)
    CheckBox check15Minutes;
    @BindView(R.id.check_thirty_minutes)
    CheckBox check30Minutes;
    @BindView(R.id.check_one_hour)
    CheckBox checkOneHour;
    @BindView(R.id.check_two_hour)
    CheckBox checkTwoHour;
    @BindView(R.id.check_one_day)
    CheckBox checkOneDay;
    @BindView(R.id.check_two_day)
    CheckBox checkTwoDay;
    @BindView(R.id.check_one_week)
    CheckBox checkOneWeek;
    /**
     * Holds the eleven timed-event boxes; the biz shows it only when isAllDay is 0.
     */
    @BindView(R.id.scrollView_one)
    ScrollView scrollViewOne;

    /********
     * 列表二
     *******/
    @BindView(R.id.check_no_)
    CheckBox checkNo_;
    @BindView(R.id.check_start_)
    CheckBox checkStart_;
    @BindView(R.id.check_one_day_)
    CheckBox checkOneDay_;
    @BindView(R.id.check_two_day_)
    CheckBox checkTwoDay_;
    @BindView(R.id.check_one_week_)
    CheckBox checkOneWeek_;
    /**
     * Holds the five all-day boxes and is shown for any other isAllDay value.
     */
    @BindView(R.id.scrollView_two)
    ScrollView scrollViewTwo;

    /**
     * Cancel and confirm are handled by onBtnClick, not by the checkbox click listener.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * The getters hand the bound views to the biz, which reads isChecked and getText from them and
     * toggles list visibility.
     */
    @Override
    public CheckBox getCheckNo() {
        return checkNo;
    }

    @Override
    public CheckBox getCheckNo_() {
        return checkNo_;
    }

    @Override
    public CheckBox getCheckStart() {
        return checkStart;
    }

    @Override
    public CheckBox getCheckStart_() {
        return checkStart_;
    }

    @Override
    public CheckBox getCheck5Minutes() {
        return check5Minutes;
    }

    @Override
    public CheckBox getCheck10Minutes() {
        return check10Minutes;
    }

    @Override
    public CheckBox getCheck15Minutes() {
        return check15Minutes;
    }

    @Override
    public CheckBox getCheck30Minutes() {
        return check30Minutes;
    }

    @Override
    public CheckBox getCheckOneHour() {
        return checkOneHour;
    }

    @Override
    public CheckBox getCheckTwoHour() {
        return checkTwoHour;
    }

    @Override
    public CheckBox getCheckOneDay() {
        return checkOneDay;
    }

    @Override
    public CheckBox getCheckOneDay_() {
        return checkOneDay_;
    }

    @Override
    public CheckBox getCheckTwoDay() {
        return checkTwoDay;
    }

    @Override
    public CheckBox getCheckTwoDay_() {
        return checkTwoDay_;
    }

    @Override
    public CheckBox getCheckOneWeek() {
        return checkOneWeek;
    }

    @Override
    public CheckBox getCheckOneWeek_() {
        return checkOneWeek_;
    }

    @Override
    public ScrollView getScrollViewOne() {
        return scrollViewOne;
    }

    @Override
    public ScrollView getScrollViewTwo() {
        return scrollViewTwo;
    }

    /**
     * 设置非全日事件选中状态
     */
    @Override
    public void setCheckStartChecked(boolean isChecked) {
        // The setters let the biz's onClick clear boxes without touching the fields directly.
        checkStart.setChecked(isChecked);//开始
    }

    @Override
    public void setCheck5MinutesChecked(boolean isChecked) {
        check5Minutes.setChecked(isChecked);
    }

    @Override
    public void setCheck10MinutesChecked(boolean isChecked) {
        check10Minutes.setChecked(isChecked);
    }

    @Override
    public void setCheck15MinutesChecked(boolean isChecked) {
        check15Minutes.setChecked(isChecked);
    }

    @Override
    public void setCheck30MinutesChecked(boolean isChecked) {
        check30Minutes.setChecked(isChecked);
    }

    @Override
    public void setCheckOneHourChecked(boolean isChecked) {
        checkOneHour.setChecked(isChecked);
    }

    @Override
    public void setCheckTwoHourChecked(boolean isChecked) {
        checkTwoHour.setChecked(isChecked);
    }

    @Override
    public void setCheckOneDayChecked(boolean isChecked) {
        checkOneDay.setChecked(isChecked);
    }

    @Override
    public void setCheckTwoDayChecked(boolean isChecked) {
        checkTwoDay.setChecked(isChecked);
    }

    @Override
    public void setCheckOneWeekChecked(boolean isChecked) {
        checkOneWeek.setChecked(isChecked);
    }

    @Override
    public void setCheckNoChecked(boolean isChecked) {
        checkNo.setChecked(isChecked);
    }

    /**
     * 设置全日事件选中状态
     */
    @Override
    public void setCheckStart_tChecked(boolean isChecked) {
        checkStart_.setChecked(isChecked);//当天
    }

    @Override
    public void setCheckOneDay_Checked(boolean isChecked) {
        checkOneDay_.setChecked(isChecked);
    }

    @Override
    public void setCheckTwoDay_Checked(boolean isChecked) {
        checkTwoDay_.setChecked(isChecked);
    }

    @Override
    public void setCheckOneWeek_Checked(boolean isChecked) {
        checkOneWeek_.setChecked(isChecked);
    }

    @Override
    public void setCheckNo_Checked(boolean isChecked) {
        checkNo_.setChecked(isChecked);
    }


    /**
     * No "text" argument is stored, so the biz reads "" and leaves every box as laid out.
     */
    public static ShowRemindDialog getInstance(int isAllDay) {
        ShowRemindDialog dialog = new ShowRemindDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("isAllDay", isAllDay);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Stores the earlier selection so the biz can pre-tick each box whose label appears in it.
     */
    public static ShowRemindDialog getInstance(int isAllDay, String text) {
        ShowRemindDialog dialog = new ShowRemindDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("isAllDay", isAllDay);
        bundle.putString("text", text);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The layout must contain every id bound by the @BindView fields above.
        builder.layoutId(R.layout.dialog_show_remind);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The biz sets list visibility and pre-ticks boxes from the arguments before this dialog
        // registers itself as the listener.
        biz().initData(bundle);
        setCheckListener();
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // dismissAllowingStateLoss also closes the dialog after its state has been saved,
                // without throwing.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // onConfirmClick runs before dismissal so it reads the boxes while the dialog is
                // still showing.
                biz().onConfirmClick();
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Every checkbox click goes to the biz, which decides which other boxes to clear.
        biz().onClick(view);
    }

    /**
     * Registers on the boxes of both lists, including the hidden one, so the biz relies on
     * isAllDay to tell which list applies.
     */
    private void setCheckListener() {
        checkNo.setOnClickListener(this);
        checkStart.setOnClickListener(this);
        check5Minutes.setOnClickListener(this);
        check10Minutes.setOnClickListener(this);
        check15Minutes.setOnClickListener(this);
        check30Minutes.setOnClickListener(this);
        checkOneHour.setOnClickListener(this);
        checkTwoHour.setOnClickListener(this);
        checkOneDay.setOnClickListener(this);
        checkTwoDay.setOnClickListener(this);
        checkOneWeek.setOnClickListener(this);
        checkNo_.setOnClickListener(this);
        checkStart_.setOnClickListener(this);
        checkOneDay_.setOnClickListener(this);
        checkTwoDay_.setOnClickListener(this);
        checkOneWeek_.setOnClickListener(this);
    }

}
