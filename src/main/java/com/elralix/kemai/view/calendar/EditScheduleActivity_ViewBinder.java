/*
 * Butter Knife binder that creates an EditScheduleActivity_ViewBinding for the target, attaching
 * its click listener.
 */
package com.elralix.kemai.view.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditScheduleActivity_ViewBinder
    implements ViewBinder<EditScheduleActivity> {
  @Override
  public Unbinder bind(Finder finder, EditScheduleActivity target, Object source) {
    return new EditScheduleActivity_ViewBinding<>(target, finder, source);
  }
}
