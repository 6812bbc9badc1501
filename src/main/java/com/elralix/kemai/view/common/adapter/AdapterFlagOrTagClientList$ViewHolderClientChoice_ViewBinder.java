/*
 * Butter Knife factory for the choice row holder: bind hands the holder, finder and source to a
 * new ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.elralix.kemai.view.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterFlagOrTagClientList$ViewHolderClientChoice_ViewBinder implements ViewBinder<AdapterFlagOrTagClientList.ViewHolderClientChoice> {
  @Override
  public Unbinder bind(Finder finder, AdapterFlagOrTagClientList.ViewHolderClientChoice target,
      Object source) {
    return new AdapterFlagOrTagClientList$ViewHolderClientChoice_ViewBinding<>(target, finder, source);
  }
}
