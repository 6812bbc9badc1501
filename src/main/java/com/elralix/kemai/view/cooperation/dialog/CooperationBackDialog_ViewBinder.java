/*
 * Butter Knife entry point for CooperationBackDialog: bind creates a
 * CooperationBackDialog_ViewBinding, which attaches the click listeners and is returned as the
 * Unbinder.
 */
package com.elralix.kemai.view.cooperation.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationBackDialog_ViewBinder implements ViewBinder<CooperationBackDialog> {
  @Override
  public Unbinder bind(Finder finder, CooperationBackDialog target, Object source) {
    return new CooperationBackDialog_ViewBinding<>(target, finder, source);
  }
}
