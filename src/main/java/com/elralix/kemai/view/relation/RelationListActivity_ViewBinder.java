/*
 * Gives ButterKnife a factory for RelationListActivity: each bind call builds a
 * RelationListActivity_ViewBinding, which wires the views and is returned as the Unbinder.
 */
package com.elralix.kemai.view.relation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationListActivity_ViewBinder implements ViewBinder<RelationListActivity> {
  @Override public Unbinder bind(Finder finder, RelationListActivity target, Object source) {
    return new RelationListActivity_ViewBinding<>(target, finder, source);
  }
}
