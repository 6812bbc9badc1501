/*
 * ButterKnife binder for NewScheduleActivityNew: bind creates a NewScheduleActivityNew_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewScheduleActivityNew_ViewBinder implements ViewBinder<NewScheduleActivityNew> {
  @Override
  public Unbinder bind(Finder finder, NewScheduleActivityNew target, Object source) {
    return new NewScheduleActivityNew_ViewBinding<>(target, finder, source);
  }
}
