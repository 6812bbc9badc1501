/*
 * Gives the binding entry point for CooperationFirstStepActivity: each bind call creates a new
 * CooperationFirstStepActivity_ViewBinding that fills the activity's bound view fields.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationFirstStepActivity_ViewBinder implements ViewBinder<CooperationFirstStepActivity> {
  @Override public Unbinder bind(Finder finder, CooperationFirstStepActivity target, Object source) {
    return new CooperationFirstStepActivity_ViewBinding<>(target, finder, source);
  }
}
