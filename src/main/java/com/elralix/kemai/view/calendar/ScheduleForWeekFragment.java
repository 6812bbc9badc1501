/*
 * Week view fragment that inflates fragment_schedule_for_week and gives its ViewPager an
 * AdapterScheduleWeekListPager. The adapter uses the child fragment manager, so the week pages are
 * nested fragments owned by this one.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.calendar.adapter.AdapterScheduleWeekListPager;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 周视图
 * A simple {@link J2WFragment} subclass.
 */
public class ScheduleForWeekFragment extends J2WFragment<AndroidIDisplay> {

    @BindView(R.id.viewpagerWeekList)
    ViewPager viewpagerWeekList;

    public ScheduleForWeekFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; each call returns a new instance with no bundle set.
     */
    public static ScheduleForWeekFragment getInstance(){
        ScheduleForWeekFragment scheduleForWeekFragment = new ScheduleForWeekFragment();
        return scheduleForWeekFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_schedule_for_week);
        return  j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       // Uses the child fragment manager for the week pages.
       AdapterScheduleWeekListPager adapterWeekList = new AdapterScheduleWeekListPager(getChildFragmentManager());
        // The adapter is set again on each initData call.
        viewpagerWeekList.setAdapter(adapterWeekList);
    }
}
