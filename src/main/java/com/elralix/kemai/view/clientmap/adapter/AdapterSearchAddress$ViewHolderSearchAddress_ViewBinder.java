/*
 * Entry point for binding a search-address view holder: it passes the finder, holder and source
 * view to the binding class, which does the work.
 */
package com.elralix.kemai.view.clientmap.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearchAddress$ViewHolderSearchAddress_ViewBinder implements ViewBinder<AdapterSearchAddress.ViewHolderSearchAddress> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearchAddress.ViewHolderSearchAddress target,
      Object source) {
    return new AdapterSearchAddress$ViewHolderSearchAddress_ViewBinding<>(target, finder, source);
  }
}
