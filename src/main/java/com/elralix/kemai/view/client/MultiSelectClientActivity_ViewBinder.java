/*
 * Butter Knife entry point that binds a MultiSelectClientActivity by returning a new
 * MultiSelectClientActivity_ViewBinding for the given finder and source.
 */
package com.elralix.kemai.view.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiSelectClientActivity_ViewBinder implements ViewBinder<MultiSelectClientActivity> {
  @Override public Unbinder bind(Finder finder, MultiSelectClientActivity target, Object source) {
    return new MultiSelectClientActivity_ViewBinding<>(target, finder, source);
  }
}
