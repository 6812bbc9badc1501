/*
 * Gives the binding entry point for CooperationIdenticalCompanyActivity: each bind call creates a
 * new CooperationIdenticalCompanyActivity_ViewBinding for the target.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationIdenticalCompanyActivity_ViewBinder implements ViewBinder<CooperationIdenticalCompanyActivity> {
  @Override public Unbinder bind(Finder finder, CooperationIdenticalCompanyActivity target, Object source) {
    return new CooperationIdenticalCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
