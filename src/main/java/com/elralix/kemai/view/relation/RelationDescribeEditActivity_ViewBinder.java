/*
 * Butter Knife entry point for RelationDescribeEditActivity: bind builds the ViewBinding, which
 * does the view lookups and serves as the Unbinder.
 */
package com.elralix.kemai.view.relation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationDescribeEditActivity_ViewBinder implements ViewBinder<RelationDescribeEditActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationDescribeEditActivity target, Object source) {
    return new RelationDescribeEditActivity_ViewBinding<>(target, finder, source);
  }
}
