/*
 * Creates the CooperationAddWorkActivity_ViewBinding that attaches the activity's annotated fields
 * and click handlers to a source.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationAddWorkActivity_ViewBinder implements ViewBinder<CooperationAddWorkActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationAddWorkActivity target, Object source) {
    return new CooperationAddWorkActivity_ViewBinding<>(target, finder, source);
  }
}
