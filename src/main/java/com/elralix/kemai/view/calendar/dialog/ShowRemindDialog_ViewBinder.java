/*
 * Links ButterKnife's ViewBinder lookup to ShowRemindDialog_ViewBinding, which binds a dialog's
 * views and is returned as the Unbinder that releases them.
 */
package com.elralix.kemai.view.calendar.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowRemindDialog_ViewBinder implements ViewBinder<ShowRemindDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowRemindDialog target, Object source) {
    return new ShowRemindDialog_ViewBinding<>(target, finder, source);
  }
}
