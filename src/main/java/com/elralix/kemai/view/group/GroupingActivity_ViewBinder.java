/*
 * Supplies ButterKnife with a GroupingActivity_ViewBinding for the given activity; that binding
 * does the view lookup and also serves as the Unbinder.
 */
package com.elralix.kemai.view.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupingActivity_ViewBinder implements ViewBinder<GroupingActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GroupingActivity target, Object source) {
    return new GroupingActivity_ViewBinding<>(target, finder, source);
  }
}
