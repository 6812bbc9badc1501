/*
 * Butter Knife entry point that creates a ShowContactDialog_ViewBinding to bind the dialog's views
 * and click handlers.
 */
package com.elralix.kemai.view.contactplan.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowContactDialog_ViewBinder implements ViewBinder<ShowContactDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowContactDialog target, Object source) {
    return new ShowContactDialog_ViewBinding<>(target, finder, source);
  }
}
