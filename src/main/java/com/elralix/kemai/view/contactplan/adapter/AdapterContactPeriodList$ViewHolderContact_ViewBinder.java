/*
 * Creates the view binding for a group-row holder: bind passes the finder, holder and view source
 * to the binding constructor, which does every lookup and is returned as the Unbinder.
 */
package com.elralix.kemai.view.contactplan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterContactPeriodList$ViewHolderContact_ViewBinder implements ViewBinder<AdapterContactPeriodList.ViewHolderContact> {
  @Override public Unbinder bind(Finder finder, AdapterContactPeriodList.ViewHolderContact target, Object source) {
    return new AdapterContactPeriodList$ViewHolderContact_ViewBinding<>(target, finder, source);
  }
}
