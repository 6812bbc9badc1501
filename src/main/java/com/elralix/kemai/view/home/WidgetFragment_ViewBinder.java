/*
 * Binds a WidgetFragment by creating a WidgetFragment_ViewBinding for the target and source and
 * returning it as its Unbinder.
 */
package com.elralix.kemai.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WidgetFragment_ViewBinder implements ViewBinder<WidgetFragment> {
  @Override
  public Unbinder bind(Finder finder, WidgetFragment target, Object source) {
    return new WidgetFragment_ViewBinding<>(target, finder, source);
  }
}
