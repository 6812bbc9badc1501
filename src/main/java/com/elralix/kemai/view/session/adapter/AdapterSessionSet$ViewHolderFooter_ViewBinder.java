/*
 * ButterKnife entry point for AdapterSessionSet.ViewHolderFooter. bind() only creates the matching
 * ViewBinding, which does the view lookups and the listener wiring.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionSet$ViewHolderFooter_ViewBinder implements ViewBinder<AdapterSessionSet.ViewHolderFooter> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionSet.ViewHolderFooter target, Object source) {
    return new AdapterSessionSet$ViewHolderFooter_ViewBinding<>(target, finder, source);
  }
}
