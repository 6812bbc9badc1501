/*
 * Creates the view binding for one ItemHolder when the binding library asks for it, and returns it
 * as the Unbinder that later clears the holder's views.
 */
package com.elralix.kemai.view.relation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationEditListAdapter$ItemHolder_ViewBinder implements ViewBinder<RelationEditListAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, RelationEditListAdapter.ItemHolder target, Object source) {
    return new RelationEditListAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
