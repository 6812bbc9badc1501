/*
 * Binds a CooperationEditWorkActivity by creating its CooperationEditWorkActivity_ViewBinding,
 * which serves as the returned Unbinder.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationEditWorkActivity_ViewBinder implements ViewBinder<CooperationEditWorkActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationEditWorkActivity target, Object source) {
    return new CooperationEditWorkActivity_ViewBinding<>(target, finder, source);
  }
}
