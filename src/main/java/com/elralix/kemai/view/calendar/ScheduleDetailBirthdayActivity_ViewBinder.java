/*
 * bind builds the binding that looks up the activity's views, and returns it as the Unbinder that
 * later releases them.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleDetailBirthdayActivity_ViewBinder implements ViewBinder<ScheduleDetailBirthdayActivity> {
  @Override
  public Unbinder bind(Finder finder, final ScheduleDetailBirthdayActivity target, Object source
  ) {
    return new ScheduleDetailBirthdayActivity_ViewBinding<>(target, finder, source);
  }
}
