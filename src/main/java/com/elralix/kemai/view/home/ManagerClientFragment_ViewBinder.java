/*
 * Binds ManagerClientFragment's annotated views and clicks for ButterKnife by returning a
 * ManagerClientFragment_ViewBinding built from the target and source.
 */
package com.elralix.kemai.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerClientFragment_ViewBinder implements ViewBinder<ManagerClientFragment> {
  @Override
  public Unbinder bind(Finder finder, ManagerClientFragment target, Object source) {
    return new ManagerClientFragment_ViewBinding<>(target, finder, source);
  }
}
