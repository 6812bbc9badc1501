/*
 * Butter Knife binder for the group row holder; each bind call returns a fresh binding that wires
 * the row's text views and click handler.
 */
package com.elralix.kemai.view.group.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupAdapter$GroupHolder_ViewBinder implements ViewBinder<SelectGroupAdapter.GroupHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupAdapter.GroupHolder target, Object source) {
    return new SelectGroupAdapter$GroupHolder_ViewBinding<>(target, finder, source);
  }
}
