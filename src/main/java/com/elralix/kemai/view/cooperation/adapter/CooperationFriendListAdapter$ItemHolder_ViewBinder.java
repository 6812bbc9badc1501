/*
 * Builds the view binding for a friend row: the ViewBinder passes the finder, target holder and
 * source to a new binding object and returns it as the Unbinder.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationFriendListAdapter$ItemHolder_ViewBinder implements ViewBinder<CooperationFriendListAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, CooperationFriendListAdapter.ItemHolder target, Object source
  ) {
    return new CooperationFriendListAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
