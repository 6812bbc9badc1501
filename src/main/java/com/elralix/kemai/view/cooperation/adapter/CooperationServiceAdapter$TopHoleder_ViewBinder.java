/*
 * Creates the view binding for a CooperationServiceAdapter.TopHoleder. The returned Unbinder later
 * clears the holder's bound view fields.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationServiceAdapter$TopHoleder_ViewBinder implements ViewBinder<CooperationServiceAdapter.TopHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationServiceAdapter.TopHoleder target, Object source) {
    return new CooperationServiceAdapter$TopHoleder_ViewBinding<>(target, finder, source);
  }
}
