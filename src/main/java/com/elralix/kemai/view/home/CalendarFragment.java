/*
 * Runs the home calendar tab. It sets up a DatePicker, asks ScheduleIBiz for the dates to mark,
 * and puts a month, week or day schedule list into schedules_layout, chosen by mCalendarState.
 * Each date change from the picker comes back through onLocalDate. That method updates the month
 * title and the today button, posts a NewScheduleWithDateEvent, and then either reloads the
 * current list or creates one. Sync, new, edit and delete events reload the list on screen and
 * request the marked dates again. setCalendarState switches modes and drops the cached list
 * fragments, so the next onLocalDate builds a new one.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ScheduleIBiz;
import com.elralix.kemai.biz.callback.ScheduleUI;
import com.elralix.kemai.common.customview.calendar.bizs.calendars.DPCManager;
import com.elralix.kemai.common.customview.calendar.cons.DPMode;
import com.elralix.kemai.common.customview.calendar.cons.State;
import com.elralix.kemai.common.customview.calendar.views.DatePicker;
import com.elralix.kemai.common.utils.AnimaitionUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.view.calendar.ScheduleForDayListFragment;
import com.elralix.kemai.view.calendar.ScheduleForMonthListFragment;
import com.elralix.kemai.view.calendar.ScheduleForWeekListFragment;
import com.elralix.kemai.view.calendar.event.DelScheduleEvent;
import com.elralix.kemai.view.calendar.event.EditScheduleEvent;
import com.elralix.kemai.view.calendar.event.EditWaitingForListEvent;
import com.elralix.kemai.view.calendar.event.HomeScheduleEvent;
import com.elralix.kemai.view.calendar.event.LocateCurrentEvent;
import com.elralix.kemai.view.calendar.event.NewSchduleEvent;
import com.elralix.kemai.view.calendar.event.NewScheduleWithDateEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 主界面-日历
 */

public class CalendarFragment extends J2WFragment<AndroidIDisplay> implements DatePicker.OnChangeDateListener,ScheduleUI.ScheduleFindAllEventListener{
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	@BindView(R.id.main_dp)
	DatePicker picker;
	@BindView(R.id.main_btn)
	ImageView mainBtn;

	/**
	 * Both views sit in toolbar item view 1 and are looked up in initData instead of being bound,
	 * so they stay null until initData has run.
	 */
	TextView day_tv;
	ImageView to_today;

	/**
	 * mState is the picker's own expand state, where WEEK is collapsed and MONTH is expanded.
	 * mCalendarState records which schedule list is shown, and the two are set separately.
	 */
	public State mState;
	public CalendarState mCalendarState;
	/**
	 * Holds the last date given to setPicker, so that a repeated call with the same date does
	 * nothing.
	 */
	LocalDate pickerSelectTime;
	LocalDate currentDate;
	ScheduleForMonthListFragment scheduleForMonthListFragment;
	ScheduleForWeekListFragment scheduleForWeekListFragment;
	ScheduleForDayListFragment scheduleForDayListFragment;
	/**
	 * Set by the first findAllEventSchedule result, so that the cache clear and the state reapply
	 * happen only once.
	 */
	boolean isInitCalendar;
	/**
	 * In WEEK mode, true makes the next onLocalDate load the week list. False makes it switch to
	 * the day list instead.
	 */
	boolean isGoDay;
	/**
	 * Set by setPicker so that the next month-mode onLocalDate skips one reload of the month list.
	 */
	boolean isUpdatePicker;



	public static CalendarFragment getInstance() {
		CalendarFragment crmFragment = new CalendarFragment();
		return crmFragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.fragment_calendar);
		// The event bus must be on, or the onEvent handlers below never receive anything.
		j2WBuilder.isOpenEventBus(true);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initCalendar();
		// Asks for the dates marked around today. The answer arrives asynchronously in
		// findAllEventSchedule.
		biz(ScheduleIBiz.class).findAllEventSchedule(LocalDate.now().toString());
		View view = display().getToolbarItemView(1);

		day_tv = ButterKnife.findById(view, R.id.day_tv);
		to_today = ButterKnife.findById(view, R.id.to_today);


	}

	@OnClick(R.id.main_btn)
	public void onChangeState() {
		// Toggles the picker between WEEK and MONTH. The arrow points up while the picker is
		// expanded to MONTH.
		if (mState == State.WEEK) {
			mainBtn.setImageResource(R.mipmap.icon_arrow_up);
			mState = State.MONTH;
			pickerSetState(mState);
		} else {
			mainBtn.setImageResource(R.mipmap.icon_arrow_down);
			mState = State.WEEK;
			pickerSetState(mState);
		}
	}

	private void pickerSetState(State state) {
		mState = state;
		picker.setState(state);
	}

	@Override
	public void onVisible() {
		super.onVisible();
		display().showAndHideTitle(1);
	}

	//主页点击事件
	public void onEvent(HomeScheduleEvent scheduleEvent){
		// Handles only events whose type is "home". It sets the title, selects the date in the
		// picker and posts the date event for that day.
		if(scheduleEvent!=null && scheduleEvent.type.equals("home")){
			LocalDate localDate=LocalDate.fromCalendarFields(scheduleEvent.calendar);
			day_tv.setText(localDate.toString("yyyy年MM月"));
			LocalDate tody=LocalDate.fromCalendarFields(scheduleEvent.calendar);
			picker.selectTody(tody);
			postEvent(localDate);
		}
	}

	public void onEvent(LocateCurrentEvent event) {
		// Re-arms isGoDay so that the onLocalDate caused by jumping to today reloads the week list
		// and does not switch to the day view.
		isGoDay=true;
		picker.selectTody();
	}

	private void initCalendar() {

		currentDate=LocalDate.now();
		//是否打开导航模式 单选模式, 范围模式
		picker.setMode(DPMode.SINGLE);
		//设置默认状态 月模式, 周模式t
		mState = State.WEEK;
		// The app starts in the week list with the picker collapsed, touch disabled and no
		// selection shown, which matches setCalendarState(0).
		mCalendarState=CalendarState.WEEK;
		isGoDay=true;
		picker.setState(mState);
		//设置是否打开手动点击事件
		picker.isOpenTouch(false);
		picker.setIsShowSelect(false);

		// 初始化日历
		picker.setDate(currentDate);
		//改变月的监听时间
		picker.setOnChangeDateListener(this);
		//日被选中点击回调(状态是month状态 收缩状态)
		picker.setOnDatePickedListener(new DatePicker.OnTouchDatePickedListener() {
			@Override
			public void onDatePicked(String date) {
				// In week mode a tap re-arms isGoDay, so the week list is loaded. The marked dates
				// are then fetched around the tapped date string.
				if (mCalendarState == CalendarState.WEEK) {
					isGoDay = true;
				}
				biz(ScheduleIBiz.class).findAllEventSchedule(date);
			}
		});
		// The expand button shows only in month mode and is made visible by setCalendarState(2).
		mainBtn.setVisibility(View.GONE);

	}

	/**
	 * 当日期和状态改变时回调
     */
	@Override
	public void onLocalDate(LocalDate localDate, State state) {
		// Changes are ignored while the fragment is hidden, so a hidden tab never swaps lists.
		if(isVisible()) {
			// Outside week mode, the today button hides only on the exact current date. In day
			// mode, yesterday shows it.
			if (mCalendarState != CalendarState.WEEK) {
				if (localDate.equals(LocalDate.now())) {
					to_today.setVisibility(View.GONE);
				} else {
					to_today.setVisibility(View.VISIBLE);
				}
			} else {
				// The week number and the week-based year are compared, so only the current week
				// hides the today button.
				if (localDate.getWeekOfWeekyear() == LocalDate.now().getWeekOfWeekyear()
						&& localDate.getWeekyear() == LocalDate.now().getWeekyear()) {
					to_today.setVisibility(View.GONE);
				} else {
					to_today.setVisibility(View.VISIBLE);
				}
			}
			// currentDate is the date that findAllEventSchedule and updateChildFragmentData use
			// later.
			currentDate = localDate;
			day_tv.setText(localDate.toString("yyyy年MM月"));

			postEvent(localDate);
			mState = state;
			if (mState == State.MONTH) {
				mainBtn.setImageResource(R.mipmap.icon_arrow_up);
			} else {
				mainBtn.setImageResource(R.mipmap.icon_arrow_down);
			}
			// The first call creates and commits the month list and later calls reload it. Right
			// after setPicker, the reload is skipped once and the flag is cleared.
			if (mCalendarState == CalendarState.MONTH) {
				if (scheduleForMonthListFragment == null) {
					scheduleForMonthListFragment = ScheduleForMonthListFragment.getInstance(localDate);
					display().commitChildReplace(R.id.schedules_layout, scheduleForMonthListFragment);
				} else {
					if(isUpdatePicker){
						isUpdatePicker=false;
					}else{
						scheduleForMonthListFragment.findDate(localDate);
					}
				}
			} else if (mCalendarState == CalendarState.WEEK) {
				// isGoDay is used up here, so only the first change after it is re-armed loads the
				// week. The next change falls through to the day view.
				if (isGoDay) {
					isGoDay = false;
					//某一日某周
					LocalDate mWeekRangeMin = localDate.dayOfWeek().withMinimumValue();//某一日某周的最小值
					LocalDate mWeekRangeMax = localDate.dayOfWeek().withMaximumValue();
					if (scheduleForWeekListFragment == null) {
						scheduleForWeekListFragment = ScheduleForWeekListFragment.getInstance(mWeekRangeMin, mWeekRangeMax);
						display().commitChildReplace(R.id.schedules_layout, scheduleForWeekListFragment);
					} else {
						scheduleForWeekListFragment.getData(mWeekRangeMin, mWeekRangeMax);
					}

				} else {
					// The date change is treated as opening a day. It moves MainFragment's pager
					// to page 1 and then switches to the day list.
					MainFragment mainFragment = (MainFragment) activity().getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
					if (mainFragment != null&&mainFragment.isAdded()) {
						mainFragment.vp_smarttab.setCurrentItem(1);
					}
					// 跳转
					setCalendarState(1);
				}
			} else {
				// DAY mode creates the day list the first time and reloads it for the new date
				// after that.
				if (scheduleForDayListFragment == null) {
					scheduleForDayListFragment = ScheduleForDayListFragment.getInstance(localDate);
					display().commitChildReplace(R.id.schedules_layout, scheduleForDayListFragment);
				} else {
					scheduleForDayListFragment.loadData(localDate);
				}
			}
		}
	}

	public void changeMonthCalendar() {
		// Acts only when the list is already in MONTH mode. It then reapplies the month settings,
		// with the picker collapsed and touch enabled.
		if (mCalendarState == CalendarState.MONTH) {
			mState = State.WEEK;
			mCalendarState = CalendarState.MONTH;
			picker.setState(mState);
			picker.isOpenTouch(true);
			picker.setIsShowSelect(true);
			mainBtn.setVisibility(View.VISIBLE);
		}
	}

	//设置状态
	public void setCalendarState(int postion) {
		// If MainFragment's ll_change panel is open, it is collapsed and its icon and pager
		// scrolling are reset before the mode changes.
		MainFragment mainFragment = (MainFragment) activity().getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
		if (mainFragment != null&&mainFragment.isAdded() && mainFragment.ll_change.getVisibility() == View.VISIBLE) {
			AnimaitionUtils.collapse(mainFragment.ll_change);
			mainFragment.iv_change_calendar.setBackgroundResource(R.mipmap.icon_change);
			mainFragment.defaultViewPagerScanScroll();
		}
		// 0 selects the week list, 1 the day list and 2 the month list, and each keeps the picker
		// collapsed. Any other value only collapses the panel and clears the cached lists.
		switch (postion) {
			case 0:
				to_today.setVisibility(View.GONE);
				mState = State.WEEK;
				mCalendarState = CalendarState.WEEK;
				picker.setState(mState);
				picker.isOpenTouch(false);
				picker.setIsShowSelect(false);
				mainBtn.setVisibility(View.GONE);
				isGoDay = true;
				break;
			case 1:
				mState = State.WEEK;
				mCalendarState = CalendarState.DAY;
				picker.setState(mState);
				picker.isOpenTouch(false);
				picker.setIsShowSelect(true);
				mainBtn.setVisibility(View.GONE);
				break;
			case 2:
				mState = State.WEEK;
				mCalendarState = CalendarState.MONTH;
				picker.setState(mState);
				picker.isOpenTouch(true);
				picker.setIsShowSelect(true);
				mainBtn.setVisibility(View.VISIBLE);
				break;
		}
		// Dropping the cached lists makes the next onLocalDate create and commit a new fragment
		// for the new mode.
		scheduleForMonthListFragment = null;
		scheduleForWeekListFragment = null;
		scheduleForDayListFragment = null;
	}

	/**
	 * 日历中需要显示小圆点的数据
     */
	@Override
	public void findAllEventSchedule(List<String> listMap) {
		// Marks the listed dates on the picker, relative to currentDate.
		picker.setEvent(listMap, currentDate);//标记日程或者任务

		// Only the first result clears the calendar data cache and reapplies the state so that the
		// picker redraws.
		if (!isInitCalendar) {
			isInitCalendar = true;
			DPCManager.getInstance().clearDataCache();
			picker.setState(mState);
		}
	}

	public void setPicker(LocalDate localDate) {
		// Null is ignored, and so is a date equal to the last one. Calling twice with the same
		// date selects it only once.
		if (localDate != null && (pickerSelectTime == null || !pickerSelectTime.equals(localDate))) {
			pickerSelectTime = localDate;
			picker.selectTody(pickerSelectTime);
			isUpdatePicker = true;
		}
	}

	//同步完数据
	public void onEvent(SyncCallBackEvent syncCallBackEvent){
		// After a sync, isGoDay is re-armed so that week mode reloads the week and does not jump
		// to the day view.
		isGoDay=true;
		updateChildFragmentData();
	}

	public void onEvent(NewSchduleEvent event) {
		updateChildFragmentData();
	}

	//刷新数据
	public void onEvent(EditScheduleEvent event) {
		updateChildFragmentData();
	}
	//刷新日历日程数据
	public void onEvent(DelScheduleEvent event) {
		updateChildFragmentData();
	}

	public void onEvent(EditWaitingForListEvent event) {
		updateChildFragmentData();
	}

	/**
	 * 刷新点击事件之后数据
	 */
	private void updateChildFragmentData() {
		// The list is found through the child manager because setCalendarState nulls the cached
		// fields.
		Fragment fragment = getChildFragmentManager().findFragmentById(R.id.schedules_layout);
		if (fragment instanceof ScheduleForMonthListFragment) {
			ScheduleForMonthListFragment forMonthListFragment = (ScheduleForMonthListFragment) fragment;
			if (forMonthListFragment != null) {
				forMonthListFragment.findDate(null);
			}
		} else if (fragment instanceof ScheduleForWeekListFragment) {
			ScheduleForWeekListFragment forWeekListFragment = (ScheduleForWeekListFragment) fragment;
			if (forWeekListFragment != null) {
				forWeekListFragment.findDate();
			}
		} else if (fragment instanceof ScheduleForDayListFragment) {
			ScheduleForDayListFragment forDayListFragment = (ScheduleForDayListFragment) fragment;
			if (forDayListFragment != null) {
				forDayListFragment.findDate();
			}
		}
		// Clears the cached data for currentDate and asks for the marked dates again. The result
		// returns through findAllEventSchedule.
		DPCManager.getInstance().clearDateCache(currentDate);
		biz(ScheduleIBiz.class).findAllEventSchedule(currentDate.toString());

	}
	/**
	 * 点击创建任务带时间
	 */
	private void postEvent(LocalDate localDate) {
		// Carries the chosen date together with the current wall-clock time. At 09:05 this gives
		// startDateHour "09", startDateMins "05", hour 9 and mins 5. Each toDateTimeAtCurrentTime
		// call reads the clock again.
		NewScheduleWithDateEvent event = new NewScheduleWithDateEvent();
		event.currentDate = localDate.toString("yyyy年MM月dd日 E ");
		event.startDateHour = localDate.toDateTimeAtCurrentTime().toString("HH");
		event.startDateMins = localDate.toDateTimeAtCurrentTime().toString("mm");
		// Combines the date with the current wall-clock time. mins receives the minute of the hour.
		event.hour=localDate.toDateTimeAtCurrentTime().getHourOfDay();
		event.mins=localDate.toDateTimeAtCurrentTime().getMinuteOfHour();
		J2WHelper.eventPost(event);
	}

	//日历状态,月周期日
	public enum CalendarState {
		MONTH, WEEK, DAY
	}
}
