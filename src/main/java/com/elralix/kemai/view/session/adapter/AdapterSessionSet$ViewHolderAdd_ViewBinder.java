/*
 * ButterKnife entry point for AdapterSessionSet.ViewHolderAdd. bind() only creates the matching
 * ViewBinding, which does the view lookup and the listener wiring.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionSet$ViewHolderAdd_ViewBinder implements ViewBinder<AdapterSessionSet.ViewHolderAdd> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionSet.ViewHolderAdd target, Object source) {
    return new AdapterSessionSet$ViewHolderAdd_ViewBinding<>(target, finder, source);
  }
}
