/*
 * Coordinates the calendar screen: it tracks whether the date picker is collapsed to a week or
 * expanded to a month (mState), which schedule list mode is shown below it (mCalendarState: month,
 * week or day), and the current date. init starts in week mode on today, and change reacts to each
 * date selection by creating or refreshing the list fragment for the active mode. setCalendarState
 * switches mode and drops cached fragments, so the next change builds a fresh one.
 * findAllEventSchedule gathers the days with schedules around a date and hands them to the picker
 * as marked days, while isGoDay, isUpdatePicker and isInitCalendar carry one-shot decisions
 * between these calls.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.cons.State;
import com.elralix.kemai.db.IScheduleDB;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

class CalendarBiz extends J2WBiz<ICalendarActivity>implements ICalendarBiz {
    
    /**
     * Cached list fragments, one per mode; null means the next change call creates one and
     * replaces the schedules_layout container with it.
     */
    ScheduleForWeekListFragment scheduleForWeekListFragment;
    ScheduleForMonthListFragment scheduleForMonthListFragment;
    ScheduleForDayListFragment scheduleForDayListFragment;
    
    /**
     * Picker shape (WEEK collapsed, MONTH expanded), independent of the list mode kept in
     * mCalendarState.
     */
    public State mState ;
    public CalendarState mCalendarState ;
    /**
     * Last date passed to change; loadFragmentData, getDataTime and the picker refresh all read
     * it.
     */
    LocalDate currentDate;
    /**
     * Last date sent through setPicker, so repeating the same date does nothing.
     */
    LocalDate pickerSelectTime;
    
    /**
     * 是否需要更新日历，更新则为false 表示加载初始数据
     */
    boolean isUpdatePicker;
    /**
     * Becomes true on the first findAllEventSchedule, so the picker cache is cleared there only
     * once.
     */
    boolean isInitCalendar;
    /**
     * Consumed by change in week mode: true shows that week's list, false turns the tap into a
     * switch to day mode.
     */
    boolean isGoDay;
    /**
     * 是否可以直接瘦到对应日
     * 
     * @param b
     */
    @Override
    public void setIsGoDay(boolean b) {
        isGoDay = b;
    }
    
    @Override
    public void init(Bundle bundle) {
        currentDate = LocalDate.now();
        mState = State.WEEK ;
        mCalendarState = CalendarState.WEEK;
        isGoDay = true ;
        ui().initCalendar(mState, currentDate);
    }
    
    /**
     * 查询所有的事件日程
     * 
     * @param data
     */
    @Override
    public void findAllEventSchedule(String data) {
        // Duplicates are kept: a day covered by two schedules, or by a schedule and a repeat, is
        // added twice.
        List<String> eventDays=new ArrayList<String>();
        // data must be an ISO date string, or parse throws before any query runs.
        LocalDate localDate=  LocalDate.parse(data);
        IScheduleDB iScheduleDB=impl(IScheduleDB.class);
        
        //左边
        String minTime = localDate.minusMonths(1).dayOfMonth().withMinimumValue().toString();
        String maxTime=localDate.minusMonths(1).dayOfMonth().withMaximumValue().toString();
        // For a date in March this queries from the first to the last day of February.
        List<KMSchedule> schedules = iScheduleDB.findWeekSchedule(minTime,maxTime);
        for(KMSchedule schedule:schedules){
            // Only the date part before the space is used, and every day from start to end
            // inclusive is marked, so a schedule from the 3rd to the 5th adds three days, even
            // ones outside the queried month.
            LocalDate day = LocalDate.parse(schedule.getStartTime().split(" ")[0]);
            LocalDate endDay =  LocalDate.parse(schedule.getEndTime().split(" ")[0]);;
            while(day.compareTo(endDay)<=0){
                eventDays.add(day.toString());
                day=day.plusDays(1);
            }
        }
        
        //当前
        minTime = localDate.dayOfMonth().withMinimumValue().toString();
        maxTime=localDate.dayOfMonth().withMaximumValue().toString();
        // Same expansion for the month containing data.
        schedules = iScheduleDB.findWeekSchedule(minTime,maxTime);
        for(KMSchedule schedule:schedules){
            LocalDate day = LocalDate.parse(schedule.getStartTime().split(" ")[0]);
            LocalDate endDay =  LocalDate.parse(schedule.getEndTime().split(" ")[0]);;
            while(day.compareTo(endDay)<=0){
                eventDays.add(day.toString());
                day=day.plusDays(1);
            }
        }
        
        //右边
        minTime = localDate.plusMonths(1).dayOfMonth().withMinimumValue().toString();
        maxTime=localDate.plusMonths(1).dayOfMonth().withMaximumValue().toString();
        // Same expansion for the following month.
        schedules = iScheduleDB.findWeekSchedule(minTime,maxTime);
        for(KMSchedule schedule:schedules){
            LocalDate day = LocalDate.parse(schedule.getStartTime().split(" ")[0]);
            LocalDate endDay =  LocalDate.parse(schedule.getEndTime().split(" ")[0]);;
            while(day.compareTo(endDay)<=0){
                eventDays.add(day.toString());
                day=day.plusDays(1);
            }
        }
        
        //重复日程，哪天重复
        LocalDate last = localDate.plusMonths(1).dayOfMonth().withMaximumValue();
        // Repeating schedules are fetched up to the last day of next month, then each of them is
        // tested against every day from the first of the previous month to that day, roughly
        // ninety days.
        List<KMSchedule> repeats = iScheduleDB.findDayScheduleSelfRepeat(last.toString());
        for (LocalDate day = localDate.minusMonths(1).withDayOfMonth(1); !day.isAfter(last); day = day.plusDays(1)) {
            for (KMSchedule repeat : repeats) {
                if (ScheduleForDayListBiz.repeatsOn(repeat, day)) eventDays.add(day.toString());
            }
        }

        //第一次加载完没有数据，需要清空
        if(!isInitCalendar){
            // Later calls skip the clear; loadFragmentData clears the cache itself before calling
            // back here.
            isInitCalendar=true;
            ui().clearDataCache(mState);
        }
        // The picker is centred on currentDate, not on the parsed data argument.
        ui().setPicker(eventDays,currentDate);
    }
    
    @Override
    public void changeState() {
        // Toggles the picker shape; the arrow points up while expanded to a month.
        if (mState == State.WEEK) {
            ui().setMainBtnResourece(R.mipmap.icon_arrow_up);
            mState = State.MONTH;
        } else {
            ui().setMainBtnResourece(R.mipmap.icon_arrow_down);
            mState = State.WEEK;
        }
        ui().setPickerState(mState);
    }
    
    @Override
    public void change(LocalDate localDate, State state) {
        // Outside week mode the Today button hides only on today's exact date. In week mode it
        // hides anywhere in the current ISO week, comparing weekyear too so weeks spanning a year
        // boundary match.
        if (mCalendarState != CalendarState.WEEK) {
            if (localDate.equals(LocalDate.now())) {
                ui().setTodayVisibility(View.GONE);
            } else {
                ui().setTodayVisibility(View.VISIBLE);
            }
        } else {
            LocalDate today = LocalDate.now();
            //周
            if (localDate.getWeekyear() == today.getWeekyear()
                    && localDate.getWeekOfWeekyear() == today.getWeekOfWeekyear()){
                ui().setTodayVisibility(View.GONE);
            }else{
                ui().setTodayVisibility(View.VISIBLE);
            }
        }

        currentDate = localDate;
        ui().setTvDay(localDate.toString("yyyy年MM月"));
        this.mState = state;
        
        if (mState == State.MONTH) {
            ui().setMainBtnResourece(R.mipmap.icon_arrow_up);
        } else {
            ui().setMainBtnResourece(R.mipmap.icon_arrow_down);
        }

        // A refresh triggered by setPicker is skipped once via isUpdatePicker; that early return
        // also skips the tab background update below.
        if (mCalendarState == CalendarState.MONTH) {
            if (scheduleForMonthListFragment == null) {
                scheduleForMonthListFragment = ScheduleForMonthListFragment.getInstance(1, localDate);
                ui().replace(R.id.schedules_layout, scheduleForMonthListFragment);
            } else {
                if(isUpdatePicker){
                    isUpdatePicker=false;
                    return;
                }
                scheduleForMonthListFragment.findDate(localDate);
            }
            ui().setSelectdTabBackground(0,0,R.drawable.shape_corner_theme);
        } else if (mCalendarState == CalendarState.WEEK) {
            // When isGoDay is false, a date tapped in week mode switches to day mode through
            // setCalendarState(1), which only resets state; no fragment is shown in this call.
            if(isGoDay){
                isGoDay=false;
                // Joda's ISO week runs Monday to Sunday, so a Wednesday gives the Monday two days
                // earlier and the Sunday four days later.
                LocalDate.Property property = localDate.dayOfWeek();
                LocalDate startDate = property.withMinimumValue();
                LocalDate endDate = property.withMaximumValue();
                if (scheduleForWeekListFragment == null) {
                    scheduleForWeekListFragment = ScheduleForWeekListFragment.getInstance(startDate, endDate);
                    ui().replace(R.id.schedules_layout, scheduleForWeekListFragment);
                } else {
                    scheduleForWeekListFragment.getData(startDate, endDate);
                }
            }else{
                setCalendarState(1);
            }
            ui().setSelectdTabBackground(0,R.drawable.shape_corner_theme,0);
        } else {
            if (scheduleForDayListFragment == null) {
                scheduleForDayListFragment = ScheduleForDayListFragment.getInstance(localDate);
                ui().replace(R.id.schedules_layout, scheduleForDayListFragment);
            } else {
                scheduleForDayListFragment.loadData(localDate);
            }
            ui().setSelectdTabBackground(R.drawable.shape_corner_theme,0,0);
        }
    }

    @Override
    public void setCalendarState(int postion) {
        // Position 0 is week, 1 day and 2 month; the picker stays collapsed in every case, and
        // only month mode makes it touchable and shows the main button. Other values change no
        // state but still drop the fragments.
        ui().defaultScanScroll();
        switch (postion) {
            case 0:
                ui().setTodayVisibility(View.GONE);
                mState = State.WEEK;
                mCalendarState = CalendarState.WEEK;
                ui().setPickerState(mState);
                ui().setPickerTouchAndShowSelect(false,false);
                ui().setMainBtnVisibility(View.GONE);
                isGoDay = true;
                break;
            case 1:
                mState = State.WEEK;
                mCalendarState = CalendarState.DAY;
                ui().setPickerState(mState);
                ui().setPickerTouchAndShowSelect(false,true);
                ui().setMainBtnVisibility(View.GONE);
                break;
            case 2:
                mState = State.WEEK;
                mCalendarState = CalendarState.MONTH;
                ui().setPickerState(mState);
                ui().setPickerTouchAndShowSelect(true,true);
                ui().setMainBtnVisibility(View.VISIBLE);
                break;
        }
        // Dropping every cached fragment forces the next change to build the new mode's fragment
        // and replace the container.
        scheduleForMonthListFragment = null ;
        scheduleForWeekListFragment = null ;
        scheduleForDayListFragment = null ;
        
    }

    @Override
    public void loadFragmentData() {
        // Reloads whichever list fragment currently occupies the container, whatever mode fields
        // say.
        Fragment fragment = ui().getFragmentManage().findFragmentById(R.id.schedules_layout);
        if(fragment instanceof ScheduleForMonthListFragment){
            ScheduleForMonthListFragment fragmentFor= (ScheduleForMonthListFragment) fragment;
            if(fragmentFor!=null) fragmentFor.findDate(null);
        }else if (fragment instanceof ScheduleForWeekListFragment) {
            ScheduleForWeekListFragment fragmentFor= (ScheduleForWeekListFragment) fragment;
            if(fragmentFor!=null) fragmentFor.findDate();
        }else if (fragment instanceof ScheduleForDayListFragment) {
            ScheduleForDayListFragment fragmentFor= (ScheduleForDayListFragment) fragment;
            if(fragmentFor!=null) fragmentFor.findDate();
        }
        
        //更新对应事件的日历点
        ui().clearDataCache(mState);
        // Recomputes the marked days around currentDate after the cache clear above.
        biz(ICalendarBiz.class).findAllEventSchedule(currentDate.toString());
    }

    @Override
    public LocalDateTime getDataTime() {
        // Combines the selected date with the current wall-clock time.
        return currentDate.toLocalDateTime(LocalTime.now());
    }

    @Override
    public void changeMonthToWeek() {
        // Collapses only when expanded; otherwise a no-op.
        if(mState==State.MONTH){
            changeState();
        }
    }
    
    @Override
    public void setPicker(LocalDate localDate) {
        // A new date sets isUpdatePicker, so the change call that follows in month mode skips its
        // list refresh.
        if(pickerSelectTime==null || !pickerSelectTime.equals(localDate)){
            pickerSelectTime=localDate;
            ui().selectTody(localDate);
            isUpdatePicker=true;
        }
    }

    @Override
    public void onClickDatePicked(String date) {
        if(mCalendarState==CalendarState.WEEK){
            // Re-arms isGoDay so the next change in week mode shows that week rather than
            // switching to day mode.
            isGoDay=true;
        }
        biz(ICalendarBiz.class).findAllEventSchedule(date);
    }
    @Override
    public LocalDate getCurrentData() {
        return currentDate;
    }
}
