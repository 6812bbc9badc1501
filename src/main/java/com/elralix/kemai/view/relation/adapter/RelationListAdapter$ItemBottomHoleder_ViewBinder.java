/*
 * Binds an ItemBottomHoleder by constructing a RelationListAdapter$ItemBottomHoleder_ViewBinding,
 * which does the view lookups and is returned as the Unbinder.
 */
package com.elralix.kemai.view.relation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationListAdapter$ItemBottomHoleder_ViewBinder implements ViewBinder<RelationListAdapter.ItemBottomHoleder> {
  public Unbinder bind(Finder finder, RelationListAdapter.ItemBottomHoleder target, Object source) {
    return new RelationListAdapter$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
