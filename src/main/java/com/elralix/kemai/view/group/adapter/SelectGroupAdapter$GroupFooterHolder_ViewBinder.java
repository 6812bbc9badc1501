/*
 * Butter Knife binder for the footer holder: each bind call builds a new binding that fills the
 * holder's views from source and can later clear them.
 */
package com.elralix.kemai.view.group.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupAdapter$GroupFooterHolder_ViewBinder implements ViewBinder<SelectGroupAdapter.GroupFooterHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupAdapter.GroupFooterHolder target, Object source) {
    return new SelectGroupAdapter$GroupFooterHolder_ViewBinding<>(target, finder, source);
  }
}
