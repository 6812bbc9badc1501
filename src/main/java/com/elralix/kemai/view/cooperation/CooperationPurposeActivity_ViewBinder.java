/*
 * Lets ButterKnife bind a CooperationPurposeActivity by creating its
 * CooperationPurposeActivity_ViewBinding with the target, finder and source; that class does the
 * view lookups and returns the Unbinder.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationPurposeActivity_ViewBinder implements ViewBinder<com.elralix.kemai.view.cooperation.CooperationPurposeActivity> {
  @Override
  public Unbinder bind(Finder finder, com.elralix.kemai.view.cooperation.CooperationPurposeActivity target,
      Object source) {
    return new com.elralix.kemai.view.cooperation.CooperationPurposeActivity_ViewBinding<>(target, finder, source);
  }
}
