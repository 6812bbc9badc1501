/*
 * Implements the ButterKnife ViewBinder hook for the update-period list's bottom holder: bind
 * creates the binding that wires the holder's views and returns it as the Unbinder.
 */
package com.elralix.kemai.view.contactplan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterUpdateContactPeriodList$ViewHolderBottom_ViewBinder
    implements ViewBinder<AdapterUpdateContactPeriodList.ViewHolderBottom> {
  @Override
  public Unbinder bind(Finder finder, AdapterUpdateContactPeriodList.ViewHolderBottom target,
      Object source) {
    return new AdapterUpdateContactPeriodList$ViewHolderBottom_ViewBinding<>(target, finder, source);
  }
}
