/*
 * Gives the binding entry point for CooperationForthStepActivity: each bind call creates a new
 * CooperationForthStepActivity_ViewBinding for the target.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationForthStepActivity_ViewBinder implements ViewBinder<CooperationForthStepActivity> {
  @Override public Unbinder bind(Finder finder, CooperationForthStepActivity target, Object source) {
    return new CooperationForthStepActivity_ViewBinding<>(target, finder, source);
  }
}
