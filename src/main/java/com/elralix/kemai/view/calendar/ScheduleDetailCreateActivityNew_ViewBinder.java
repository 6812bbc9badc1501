/*
 * Gives ButterKnife the binder for ScheduleDetailCreateActivityNew. bind creates a ViewBinding
 * that looks up all views in its constructor and releases them in unbind.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleDetailCreateActivityNew_ViewBinder implements ViewBinder<ScheduleDetailCreateActivityNew> {
  @Override
  public Unbinder bind(Finder finder, ScheduleDetailCreateActivityNew target, Object source) {
    return new ScheduleDetailCreateActivityNew_ViewBinding<>(target, finder, source);
  }
}
