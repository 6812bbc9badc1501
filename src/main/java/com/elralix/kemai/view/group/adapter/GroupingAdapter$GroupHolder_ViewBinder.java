/*
 * Creates the group-row holder's binding object for a view source; the returned Unbinder clears
 * the fields and click listeners set there.
 */
package com.elralix.kemai.view.group.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupingAdapter$GroupHolder_ViewBinder implements ViewBinder<GroupingAdapter.GroupHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupingAdapter.GroupHolder target, Object source) {
    return new GroupingAdapter$GroupHolder_ViewBinding<>(target, finder, source);
  }
}
