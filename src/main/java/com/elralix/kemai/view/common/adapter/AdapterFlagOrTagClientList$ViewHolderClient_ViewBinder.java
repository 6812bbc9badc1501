/*
 * Butter Knife factory for the plain row holder; bind only builds a ViewBinding, whose constructor
 * does the lookups and click wiring and which serves as the returned Unbinder.
 */
package com.elralix.kemai.view.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterFlagOrTagClientList$ViewHolderClient_ViewBinder implements ViewBinder<AdapterFlagOrTagClientList.ViewHolderClient> {
  @Override
  public Unbinder bind(Finder finder, AdapterFlagOrTagClientList.ViewHolderClient target,
      Object source) {
    return new AdapterFlagOrTagClientList$ViewHolderClient_ViewBinding<>(target, finder, source);
  }
}
