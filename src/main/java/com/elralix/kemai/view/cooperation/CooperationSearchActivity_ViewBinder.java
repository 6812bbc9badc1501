/*
 * Lets ButterKnife bind a CooperationSearchActivity by creating its
 * CooperationSearchActivity_ViewBinding with the target, finder and source; that class does the
 * lookups and listener setup.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationSearchActivity_ViewBinder implements ViewBinder<com.elralix.kemai.view.cooperation.CooperationSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, com.elralix.kemai.view.cooperation.CooperationSearchActivity target,
      Object source) {
    return new com.elralix.kemai.view.cooperation.CooperationSearchActivity_ViewBinding<>(target, finder, source);
  }
}
