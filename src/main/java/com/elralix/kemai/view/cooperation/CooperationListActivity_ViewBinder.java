/*
 * Binder for the cooperation list screen: bind creates the binding, which wires the views when
 * constructed and clears them in unbind.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationListActivity_ViewBinder implements ViewBinder<CooperationListActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationListActivity target, Object source) {
    return new CooperationListActivity_ViewBinding<>(target, finder, source);
  }
}
