/*
 * Butter Knife binder for the top row holder; each bind call returns a new binding for its search
 * view and click handler.
 */
package com.elralix.kemai.view.group.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupAdapter$GroupTopHolder_ViewBinder implements ViewBinder<SelectGroupAdapter.GroupTopHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupAdapter.GroupTopHolder target, Object source) {
    return new SelectGroupAdapter$GroupTopHolder_ViewBinding<>(target, finder, source);
  }
}
