/*
 * Lets ButterKnife bind a ScheduleForWeekListFragment by creating a
 * ScheduleForWeekListFragment_ViewBinding that fills its views from source.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleForWeekListFragment_ViewBinder implements ViewBinder<ScheduleForWeekListFragment> {
  @Override public Unbinder bind(Finder finder, ScheduleForWeekListFragment target, Object source) {
    return new ScheduleForWeekListFragment_ViewBinding<>(target, finder, source);
  }
}
