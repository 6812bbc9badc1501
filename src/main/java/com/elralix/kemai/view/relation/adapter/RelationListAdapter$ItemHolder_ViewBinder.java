/*
 * Binds an ItemHolder by constructing a RelationListAdapter$ItemHolder_ViewBinding, which fills
 * the holder's view fields and click listener and serves as the Unbinder.
 */
package com.elralix.kemai.view.relation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationListAdapter$ItemHolder_ViewBinder implements ViewBinder<RelationListAdapter.ItemHolder> {
  public Unbinder bind(Finder finder, RelationListAdapter.ItemHolder target, Object source) {
    return new RelationListAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
