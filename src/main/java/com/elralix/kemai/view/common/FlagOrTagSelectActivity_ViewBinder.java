/*
 * Entry point for binding FlagOrTagSelectActivity's views: it passes the target, finder and source
 * to FlagOrTagSelectActivity_ViewBinding.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlagOrTagSelectActivity_ViewBinder implements ViewBinder<FlagOrTagSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, FlagOrTagSelectActivity target, Object source) {
    return new FlagOrTagSelectActivity_ViewBinding<>(target, finder, source);
  }
}
