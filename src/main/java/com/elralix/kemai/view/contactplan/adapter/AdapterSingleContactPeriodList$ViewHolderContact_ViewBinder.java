/*
 * Implements the ButterKnife ViewBinder hook for the single-period list's contact holder: bind
 * creates the binding object that wires the holder's views and returns it as the Unbinder.
 */
package com.elralix.kemai.view.contactplan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSingleContactPeriodList$ViewHolderContact_ViewBinder
    implements ViewBinder<AdapterSingleContactPeriodList.ViewHolderContact> {
  @Override
  public Unbinder bind(Finder finder, AdapterSingleContactPeriodList.ViewHolderContact target,
      Object source) {
    return new AdapterSingleContactPeriodList$ViewHolderContact_ViewBinding<>(target, finder, source);
  }
}
