/*
 * Shows one day's schedule in a WeekView and hands all data work to the object returned by biz().
 * In initData the fragment registers itself as the view's event-click and add-click listener,
 * initialises biz, then asks for the schedule of the date biz holds. Results arrive through
 * findDayScheduleBack, which sets the timed and all-day events and redraws the view. loadData
 * changes the held date and runs the same request again.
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

/**
 * Shows the schedule of a single day in a week view.
 */
public class ScheduleForDayListFragment extends J2WFragment<IScheduleForDayListBiz> implements IScheduleForDayListFragment, WeekView.EventClickListener, WeekView.EventAddClickListener {

    @BindView(R.id.weekView)
    WeekView mWeekView;

    /**
     * Puts the date into the arguments bundle under the key "current_date"; this works with
     * putSerializable because a Joda LocalDate is Serializable.
     */
    public static ScheduleForDayListFragment getInstance(LocalDate currentDate){
        ScheduleForDayListFragment scheduleFor = new ScheduleForDayListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_date", currentDate);
        scheduleFor.setArguments(bundle);
        return scheduleFor;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_schedule_for_day_list);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listeners are set before any data is requested, so taps on events or empty slots are
        // passed to biz from the start.
        mWeekView.setEventAddClickListener(this);
        mWeekView.setEventClickListener(this);
        // biz must be initialised before findDate, because findDate reads the date from
        // biz().getCurrentData().
        biz().initData(savedInstanceState);
        findDate();
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        biz().onEventClick(event);
    }

    @Override
    public void onEventAddClicked(Calendar time) {
        biz().intentToNewSchedule(time);
    }

    @Override
    public void findDayScheduleBack(List<WeekViewEvent> events,List<WeekViewEvent> eventsAllDay) {
        // Sets the first day through biz, then loads all-day and timed events separately;
        // notifyViewChange comes last so the view redraws with both lists in place.
        biz().setFirstDay();
        mWeekView.setAllDayEvent(eventsAllDay);
        mWeekView.setEvent(events);
        mWeekView.notifyViewChange();
    }

    @Override
    public void setWeekViewFirstDay(Calendar date) {
        mWeekView.setFirstDay(date);
    }

    @Override
    public ScheduleForDayListFragment getFragment() {
        return this;
    }

    public void loadData(LocalDate date) {
        biz().setCurrentData(date);
        findDate();
    }

    /**
     * Fetches the schedule for the date biz currently holds.
     */
    public void findDate() {
        biz().getDaySchedule(biz().getCurrentData());
    }
}
