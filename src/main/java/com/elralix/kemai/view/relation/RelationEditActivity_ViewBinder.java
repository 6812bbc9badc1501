/*
 * Gives ButterKnife a factory for RelationEditActivity: each bind call builds a
 * RelationEditActivity_ViewBinding, which wires the views and is returned as the Unbinder.
 */
package com.elralix.kemai.view.relation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationEditActivity_ViewBinder implements ViewBinder<RelationEditActivity> {
  @Override public Unbinder bind(Finder finder, RelationEditActivity target, Object source) {
    return new RelationEditActivity_ViewBinding<>(target, finder, source);
  }
}
