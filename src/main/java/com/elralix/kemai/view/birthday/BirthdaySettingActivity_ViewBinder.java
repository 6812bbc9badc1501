/*
 * Butter Knife binder for BirthdaySettingActivity: bind returns a new
 * BirthdaySettingActivity_ViewBinding as the Unbinder.
 */
package com.elralix.kemai.view.birthday;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BirthdaySettingActivity_ViewBinder implements ViewBinder<BirthdaySettingActivity> {
  @Override
  public Unbinder bind(Finder finder, BirthdaySettingActivity target, Object source) {
    return new BirthdaySettingActivity_ViewBinding<>(target, finder, source);
  }
}
