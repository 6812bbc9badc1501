/*
 * Calendar screen that turns each click and date-picker event into a call on its ICalendarBiz, and
 * exposes view-updating methods that the biz calls back. On start it hands the Bundle to the biz,
 * asks for today's schedules and registers itself as the root layout's callback. The day/week/list
 * tab row lives in llChange, which expands or collapses; rlMain.setIsTouch is set to true on
 * expand and reset to false only after a collapse animation finishes. Picker taps reach the biz
 * through onDatePicked, and changes of visible date or state reach it through onLocalDate.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CustomMainRelativeLayout;
import com.elralix.kemai.common.customview.calendar.bizs.calendars.DPCManager;
import com.elralix.kemai.common.customview.calendar.cons.DPMode;
import com.elralix.kemai.common.customview.calendar.cons.State;
import com.elralix.kemai.common.customview.calendar.views.DatePicker;
import com.elralix.kemai.common.utils.AnimaitionUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.event.HomeScheduleEvent;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

/**
 * 日历视图
 */

public class CalendarActivity extends J2WActivity<ICalendarBiz> implements ICalendarActivity, DatePicker.OnTouchDatePickedListener, DatePicker.OnChangeDateListener, CustomMainRelativeLayout.OnMainCallBack {

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.add_schedule)
    ImageView addSchedule;
    @BindView(R.id.ll_change)
    RelativeLayout llChange;
    @BindView(R.id.calendar_left)
    RelativeLayout calendarLeft;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_change_calendar)
    ImageView ivChangeCalendar;
    @BindView(R.id.toolbarCalendar)
    Toolbar toolbarCalendar;
    @BindView(R.id.rl_main)
    CustomMainRelativeLayout rlMain;
    @BindView(R.id.schedules_layout)
    FrameLayout schedulesLayout;
    @BindView(R.id.main_dp)
    DatePicker picker;
    @BindView(R.id.main_btn)
    ImageView mainBtn;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.to_today)
    ImageView toToday;

    /**
     * Inflates activity_calendar and uses toolbarCalendar as the toolbar with a back button.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_calendar);
        builder.toolbarId(R.id.toolbarCalendar);
        builder.toolbarIsBack(true);
        return builder;
    }

    /**
     * The biz is initialised before loading, and the load is keyed by today's date in LocalDate's
     * ISO string form, e.g. "2020-03-05". The week tab starts selected.
     */
    @Override
    protected void initData(Bundle argument) {
        biz().init(argument);
        biz().findAllEventSchedule(LocalDate.now().toString());
        rlMain.setCallBack(this);
        rlMain.setView(llChange);
        tvWeek.setSelected(true);
    }

    /**
     * Static launcher that opens this screen through KMHelper's NoCheckIDisplay.
     */
    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(CalendarActivity.class);
    }


    @OnClick(R.id.main_btn)
    public void onChangeState() {
        biz().changeState();
    }

    /**
     * The biz flag is set before the picker jumps to today, so it is already true for anything the
     * picker triggers during selectTody.
     */
    @OnClick(R.id.to_today)
    public void onChangeToday() {
        biz().setIsGoDay(true);
        picker.selectTody();
    }

    @OnClick(R.id.add_schedule)
    public void onAddSchedule(View view) {
        NewScheduleActivityNew.intent(biz().getCurrentData());
    }

    @OnClick(R.id.iv_change_calendar)
    public void onChangeCalendar(View view) {
        changeScanScroll(view);
    }

    /**
     * Maps each tab to a biz calendar state: day to 1, week to 0, list to 2. The tapped tab gets
     * shape_corner_theme, and the other two get 0, which clears their background.
     */
    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_list})
    public void onChangeCalendarState(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                setSelectdTabBackground(R.drawable.shape_corner_theme, 0, 0);
                biz().setCalendarState(1);
                break;
            case R.id.tv_week:
                setSelectdTabBackground(0, R.drawable.shape_corner_theme, 0);
                biz().setCalendarState(0);
                break;
            case R.id.tv_list:
                setSelectdTabBackground(0, 0, R.drawable.shape_corner_theme);
                biz().setCalendarState(2);
                break;
        }
    }

    /**
     * Uses llChange's GONE visibility as the toggle state. Expanding enables rlMain touch at once,
     * while collapsing disables it only in onAnimationEnd. The clicked view's icon is swapped
     * immediately in both branches.
     */
    private void changeScanScroll(View v) {
        if (llChange.getVisibility() == View.GONE) {
            AnimaitionUtils.expand(llChange);
            v.setBackgroundResource(R.mipmap.icon_change_selected);
            rlMain.setIsTouch(true);
        } else {
            AnimaitionUtils.collapse(llChange, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlMain.setIsTouch(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.setBackgroundResource(R.mipmap.icon_change);
        }
    }

    /**
     * A value of 0 means no background and sets a null drawable; any other value is taken as a
     * drawable resource id.
     */
    @Override
    public void setSelectdTabBackground(int valueDay, int valueWeek, int valueList) {
        if (valueDay == 0) {
            tvDay.setBackgroundDrawable(null);
        } else {
            tvDay.setBackgroundResource(valueDay);
        }
        if (valueWeek == 0) {
            tvWeek.setBackgroundDrawable(null);
        } else {
            tvWeek.setBackgroundResource(valueWeek);
        }
        if (valueList == 0) {
            tvList.setBackgroundDrawable(null);
        } else {
            tvList.setBackgroundResource(valueList);
        }
    }

    /**
     * Starts the picker in single-selection mode with touch off and selection hidden, at the given
     * state and date, then registers this activity for both picker listeners.
     * setPickerTouchAndShowSelect and setMainBtnVisibility can later switch these on.
     */
    @Override
    public void initCalendar(State state, LocalDate currentDate) {
        picker.setMode(DPMode.SINGLE);
        picker.setState(state);
        picker.isOpenTouch(false);
        picker.setIsShowSelect(false);
        picker.setDate(currentDate);
        picker.setOnChangeDateListener(this);
        picker.setOnDatePickedListener(this);
        mainBtn.setVisibility(View.GONE);
    }

    /**
     * Called by rlMain through OnMainCallBack; it always collapses the tab row.
     */
    @Override
    public void onCallBack() {
        defaultScanScroll();
    }

    /**
     * Collapses llChange even if it is already gone, and resets ivChangeCalendar's icon rather
     * than the icon of a clicked view. rlMain touch is turned off once the animation ends.
     */
    @Override
    public void defaultScanScroll() {
        AnimaitionUtils.collapse(llChange, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlMain.setIsTouch(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivChangeCalendar.setBackgroundResource(R.mipmap.icon_change);
    }

    @Override
    public FragmentManager getFragmentManage() {
        return getSupportFragmentManager();
    }

    /**
     * Clears the process-wide DPCManager cache before reapplying the state, so the picker is given
     * the state after the cached data is gone.
     */
    @Override
    public void clearDataCache(State state) {
        DPCManager.getInstance().clearDataCache();
        setPickerState(state);
    }

    @Override
    public void setPicker(List<String> data, LocalDate currentData) {
        picker.setEvent(data, currentData);
    }

    @Override
    public void selectTody(LocalDate currentData) {
        picker.selectTody(currentData);
    }

    @Override
    public void setMainBtnResourece(int res) {
        mainBtn.setImageResource(res);
    }

    @Override
    public void setPickerState(State state) {
        picker.setState(state);
    }

    @Override
    public void setTodayVisibility(int visibility) {
        toToday.setVisibility(visibility);
    }

    /**
     * commitAllowingStateLoss lets the swap run even after the activity has saved its state; in
     * that case the change can be lost on restore instead of throwing.
     */
    @Override
    public void replace(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }

    @Override
    public void setTvDay(String text) {
        dayTv.setText(text);
    }

    /**
     * Sets picker touch and selection display together.
     */
    @Override
    public void setPickerTouchAndShowSelect(boolean isTouch, boolean isShowSelect) {
        picker.isOpenTouch(isTouch);
        picker.setIsShowSelect(isShowSelect);
    }

    @Override
    public void setMainBtnVisibility(int visibility) {
        mainBtn.setVisibility(visibility);
    }

    @Subscribe
    public void onEvent(HomeScheduleEvent event) {

    }

    /**
     * Passes the picker's tapped date string straight to the biz.
     */
    @Override
    public void onDatePicked(String date) {
        biz().onClickDatePicked(date);
    }

    /**
     * Passes the picker's new date and state to the biz.
     */
    @Override
    public void onLocalDate(LocalDate localDate, State state) {
        biz().change(localDate, state);
    }
}
