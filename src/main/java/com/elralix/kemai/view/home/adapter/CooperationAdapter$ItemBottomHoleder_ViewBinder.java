/*
 * Creates the view binding for a CooperationAdapter bottom-row holder and returns it as the
 * Unbinder that later releases those views.
 */
package com.elralix.kemai.view.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationAdapter$ItemBottomHoleder_ViewBinder implements ViewBinder<CooperationAdapter.ItemBottomHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationAdapter.ItemBottomHoleder target, Object source) {
    return new CooperationAdapter$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
