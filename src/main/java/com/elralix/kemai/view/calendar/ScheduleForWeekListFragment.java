/*
 * Hosts the WeekView for one week and passes user actions and data requests to
 * IScheduleForWeekListBiz through biz(). The week's dates travel in the arguments from
 * getInstance. initData wires the click listeners and loads the week, and the biz answers through
 * findWeekScheduleBack and setWeekViewFirstDay.
 */
package com.elralix.kemai.view.calendar;

import android.graphics.RectF;
import android.os.Bundle;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.calendar.weekview.WeekView;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;

public class ScheduleForWeekListFragment extends J2WFragment<IScheduleForWeekListBiz> implements IScheduleForWeekListFragment, WeekView.EventClickListener, WeekView.EventAddClickListener{
    @BindView(R.id.weekViewWeek)
    WeekView mWeekViewWeek;
    /**
     * The dates go under "start_date" and "end_date", the keys ScheduleForWeekListBiz.initData
     * reads.
     */
    public static ScheduleForWeekListFragment getInstance(LocalDate startDate, LocalDate endDate){
        ScheduleForWeekListFragment scheduleForWeekListFragment = new ScheduleForWeekListFragment();
        Bundle args = new Bundle();
        args.putSerializable("start_date", startDate);
        args.putSerializable("end_date", endDate);
        scheduleForWeekListFragment.setArguments(args);
        return scheduleForWeekListFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_schedule_for_week_list);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The biz must hold the dates before findDate runs, since findDate reads them back from
        // it.
        biz().initData(savedInstanceState);
        mWeekViewWeek.setEventAddClickListener(this);
        mWeekViewWeek.setEventClickListener(this);
        findDate();
    }

    @Override
    public void onEventClick(WeekViewEvent eventClick, RectF eventRect) {
        biz().onEventClick(eventClick);
    }

    @Override
    public void onEventAddClicked(Calendar time) {
        biz().intentToNewSchedule(time);
    }

    @Override
    public void findWeekScheduleBack(List<WeekViewEvent> events, List<WeekViewEvent> allDayEvents) {
        // The first day is set again before the events, so the view sits on the stored start date
        // when it redraws.
        biz().setFirstDay();
        mWeekViewWeek.setAllDayEvent(allDayEvents);
        mWeekViewWeek.setEvent(events);
        mWeekViewWeek.notifyViewChange();
    }

    @Override
    public ScheduleForWeekListFragment getFragment() {
        return this;
    }

    public void getData(LocalDate startDate, LocalDate endDate) {
        // Both dates are stored before findDate, which reads them from the biz and not from these
        // parameters.
        biz().setStartDate(startDate);
        biz().setEndDate(endDate);
        findDate();
    }

    public void findDate() {
        biz().getWeekSchedule(biz().getStartDate(), biz().getEndDate());
    }

    @Override
    public void setWeekViewFirstDay(Calendar calendar) {
        mWeekViewWeek.setFirstDay(calendar);
    }
}
