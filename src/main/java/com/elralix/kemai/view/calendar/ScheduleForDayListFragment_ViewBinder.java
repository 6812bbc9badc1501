/*
 * Supplies the unbinder for a ScheduleForDayListFragment: bind builds a
 * ScheduleForDayListFragment_ViewBinding from the finder and source.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleForDayListFragment_ViewBinder implements ViewBinder<ScheduleForDayListFragment> {
  @Override public Unbinder bind(Finder finder, ScheduleForDayListFragment target, Object source) {
    return new ScheduleForDayListFragment_ViewBinding<>(target, finder, source);
  }
}
