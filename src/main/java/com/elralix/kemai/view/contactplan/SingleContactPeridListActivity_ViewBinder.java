/*
 * Factory that ButterKnife calls to bind this activity's views; each bind creates a new
 * SingleContactPeridListActivity_ViewBinding for the target and source.
 */
package com.elralix.kemai.view.contactplan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleContactPeridListActivity_ViewBinder implements ViewBinder<SingleContactPeridListActivity> {
  @Override public Unbinder bind(Finder finder, SingleContactPeridListActivity target, Object source) {
    return new SingleContactPeridListActivity_ViewBinding<>(target, finder, source);
  }
}
