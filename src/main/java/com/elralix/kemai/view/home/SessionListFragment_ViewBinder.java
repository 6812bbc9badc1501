/*
 * Binds SessionListFragment's annotated views and clicks for ButterKnife by returning a
 * SessionListFragment_ViewBinding built from the target and source.
 */
package com.elralix.kemai.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new SessionListFragment_ViewBinding<>(target, finder, source);
  }
}
