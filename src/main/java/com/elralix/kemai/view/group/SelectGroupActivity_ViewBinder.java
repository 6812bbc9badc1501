/*
 * Entry point that builds SelectGroupActivity_ViewBinding for an activity; that binding attaches
 * the new-group click and is returned as the unbinder.
 */
package com.elralix.kemai.view.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupActivity_ViewBinder implements ViewBinder<SelectGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupActivity target, Object source) {
    return new SelectGroupActivity_ViewBinding<>(target, finder, source);
  }
}
