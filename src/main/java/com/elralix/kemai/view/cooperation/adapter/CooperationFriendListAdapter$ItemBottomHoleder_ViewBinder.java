/*
 * Builds the view binding for a bottom status row: the ViewBinder passes the finder, target holder
 * and source to a new binding object and returns it as the Unbinder.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationFriendListAdapter$ItemBottomHoleder_ViewBinder implements ViewBinder<CooperationFriendListAdapter.ItemBottomHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationFriendListAdapter.ItemBottomHoleder target,
      Object source) {
    return new CooperationFriendListAdapter$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
