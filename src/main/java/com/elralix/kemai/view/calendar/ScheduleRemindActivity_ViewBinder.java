/*
 * Lets ButterKnife bind a ScheduleRemindActivity by creating its
 * ScheduleRemindActivity_ViewBinding for the given source.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleRemindActivity_ViewBinder implements ViewBinder<ScheduleRemindActivity> {
  @Override public Unbinder bind(Finder finder, ScheduleRemindActivity target, Object source) {
    return new ScheduleRemindActivity_ViewBinding<>(target, finder, source);
  }
}
