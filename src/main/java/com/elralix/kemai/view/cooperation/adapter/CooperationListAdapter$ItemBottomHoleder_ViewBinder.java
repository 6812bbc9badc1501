/*
 * Gives Butter Knife a binder for the list's bottom row holder. bind wraps that holder's view
 * lookups in a binding object, and that object's unbind later releases them.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationListAdapter$ItemBottomHoleder_ViewBinder implements ViewBinder<CooperationListAdapter.ItemBottomHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationListAdapter.ItemBottomHoleder target, Object source) {
    return new CooperationListAdapter$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
