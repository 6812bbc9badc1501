/*
 * Bind factory for HomeDialog that returns a HomeDialog_ViewBinding, whose unbind later releases
 * the views and listeners.
 */
package com.elralix.kemai.view.home.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeDialog_ViewBinder implements ViewBinder<HomeDialog> {
  @Override public Unbinder bind(Finder finder, HomeDialog target, Object source) {
    return new HomeDialog_ViewBinding<>(target, finder, source);
  }
}
