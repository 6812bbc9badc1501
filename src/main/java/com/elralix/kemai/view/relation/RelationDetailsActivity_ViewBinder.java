/*
 * Factory Butter Knife calls to create the bindings for RelationDetailsActivity.
 */
package com.elralix.kemai.view.relation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RelationDetailsActivity_ViewBinder implements ViewBinder<RelationDetailsActivity> {
  /**
   * The source object is passed through to the binding, which finds each view by id inside it.
   */
  @Override public Unbinder bind(Finder finder, RelationDetailsActivity target, Object source) {
    return new RelationDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
