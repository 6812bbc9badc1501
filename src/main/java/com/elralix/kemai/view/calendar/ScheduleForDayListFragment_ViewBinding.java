/*
 * Binds the fragment's weekView on construction and clears that reference in unbind.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.calendar.weekview.WeekView;

public class ScheduleForDayListFragment_ViewBinding<T extends ScheduleForDayListFragment> implements Unbinder {
  protected T target;

  public ScheduleForDayListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view is required, so the lookup fails here if the layout has no weekView of type
    // WeekView.
    target.mWeekView = finder.findRequiredViewAsType(source, R.id.weekView, "field 'mWeekView'", WeekView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeekView = null;

    this.target = null;
  }
}
