/*
 * Creates the view binding for a CooperationServiceAdapter.ItemHoleder. The returned Unbinder must
 * be kept so the holder's view fields can be cleared later.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationServiceAdapter$ItemHoleder_ViewBinder implements ViewBinder<CooperationServiceAdapter.ItemHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationServiceAdapter.ItemHoleder target, Object source) {
    return new CooperationServiceAdapter$ItemHoleder_ViewBinding<>(target, finder, source);
  }
}
