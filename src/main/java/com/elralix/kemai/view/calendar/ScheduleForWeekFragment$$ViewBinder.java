package com.elralix.kemai.view.calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the week ViewPager field and clears it on unbind.
 */
public class ScheduleForWeekFragment$$ViewBinder<T extends com.elralix.kemai.view.calendar.ScheduleForWeekFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagerWeekList, "field 'viewpagerWeekList'");
    target.viewpagerWeekList = finder.castView(view, R.id.viewpagerWeekList, "field 'viewpagerWeekList'");
  }

  @Override
  public void unbind(T target) {
    target.viewpagerWeekList = null;
  }
}
