/*
 * Connects ButterKnife to ItemBottomHoleder: bind passes the holder and its view source to the
 * matching ViewBinding, which does the lookups, and returns it as the Unbinder that undoes them.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationCompanyListAdapter$ItemBottomHoleder_ViewBinder implements ViewBinder<CooperationCompanyListAdapter.ItemBottomHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationCompanyListAdapter.ItemBottomHoleder target, Object source) {
    return new CooperationCompanyListAdapter$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
