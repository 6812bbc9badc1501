/*
 * ButterKnife entry point for AdapterSessionSet.ViewHolderDele. bind() only creates the matching
 * ViewBinding, which does the view lookup and the listener wiring.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionSet$ViewHolderDele_ViewBinder implements ViewBinder<AdapterSessionSet.ViewHolderDele> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionSet.ViewHolderDele target, Object source) {
    return new AdapterSessionSet$ViewHolderDele_ViewBinding<>(target, finder, source);
  }
}
