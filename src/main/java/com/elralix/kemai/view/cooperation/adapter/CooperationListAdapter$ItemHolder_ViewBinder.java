/*
 * Gives Butter Knife a binder for the cooperation list's user row holder. bind returns a binding
 * object whose unbind releases the holder's views.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationListAdapter$ItemHolder_ViewBinder implements ViewBinder<CooperationListAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, CooperationListAdapter.ItemHolder target, Object source) {
    return new CooperationListAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
