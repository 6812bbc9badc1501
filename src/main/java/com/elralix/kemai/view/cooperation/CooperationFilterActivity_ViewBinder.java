/*
 * Binds a CooperationFilterActivity by creating its CooperationFilterActivity_ViewBinding, which
 * serves as the returned Unbinder.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationFilterActivity_ViewBinder implements ViewBinder<CooperationFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationFilterActivity target, Object source) {
    return new CooperationFilterActivity_ViewBinding<>(target, finder, source);
  }
}
