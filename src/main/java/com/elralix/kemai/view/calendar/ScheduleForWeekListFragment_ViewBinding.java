/*
 * Links the fragment's WeekView field to the view with id weekViewWeek when created, and clears it
 * on unbind. The lookup fails if that view is missing, and a second unbind throws because target
 * is already null.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.calendar.weekview.WeekView;

public class ScheduleForWeekListFragment_ViewBinding<T extends ScheduleForWeekListFragment> implements Unbinder {
  protected T target;

  public ScheduleForWeekListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWeekViewWeek = finder.findRequiredViewAsType(source, R.id.weekViewWeek, "field 'mWeekViewWeek'", WeekView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeekViewWeek = null;

    this.target = null;
  }
}
