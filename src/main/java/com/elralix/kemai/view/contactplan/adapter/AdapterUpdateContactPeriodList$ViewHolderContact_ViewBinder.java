/*
 * Implements the ButterKnife ViewBinder hook for the update-period list's period holder: bind
 * creates the binding that wires the holder's views and returns it as the Unbinder.
 */
package com.elralix.kemai.view.contactplan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterUpdateContactPeriodList$ViewHolderContact_ViewBinder
    implements ViewBinder<AdapterUpdateContactPeriodList.ViewHolderContact> {
  @Override
  public Unbinder bind(Finder finder, AdapterUpdateContactPeriodList.ViewHolderContact target,
      Object source) {
    return new AdapterUpdateContactPeriodList$ViewHolderContact_ViewBinding<>(target, finder, source);
  }
}
