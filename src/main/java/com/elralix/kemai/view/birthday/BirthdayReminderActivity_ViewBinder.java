/*
 * Butter Knife binder for BirthdayReminderActivity: bind returns a new
 * BirthdayReminderActivity_ViewBinding as the Unbinder.
 */
package com.elralix.kemai.view.birthday;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BirthdayReminderActivity_ViewBinder implements ViewBinder<BirthdayReminderActivity> {
  @Override
  public Unbinder bind(Finder finder, BirthdayReminderActivity target, Object source) {
    return new BirthdayReminderActivity_ViewBinding<>(target, finder, source);
  }
}
