/*
 * Creates the top-row holder's binding object for a view source; the returned Unbinder detaches
 * the add-group click listener set there.
 */
package com.elralix.kemai.view.group.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupingAdapter$GroupTopHolder_ViewBinder implements ViewBinder<GroupingAdapter.GroupTopHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupingAdapter.GroupTopHolder target, Object source) {
    return new GroupingAdapter$GroupTopHolder_ViewBinding<>(target, finder, source);
  }
}
