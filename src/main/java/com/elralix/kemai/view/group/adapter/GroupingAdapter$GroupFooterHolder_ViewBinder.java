/*
 * Creates the footer holder's binding object for a given view source; the returned Unbinder is
 * what later clears those bindings through unbind().
 */
package com.elralix.kemai.view.group.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupingAdapter$GroupFooterHolder_ViewBinder implements ViewBinder<GroupingAdapter.GroupFooterHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupingAdapter.GroupFooterHolder target, Object source) {
    return new GroupingAdapter$GroupFooterHolder_ViewBinding<>(target, finder, source);
  }
}
