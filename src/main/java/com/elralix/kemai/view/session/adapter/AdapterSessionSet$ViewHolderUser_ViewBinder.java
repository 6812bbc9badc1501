/*
 * ButterKnife entry point for AdapterSessionSet.ViewHolderUser. bind() only creates the matching
 * ViewBinding, which does the view lookups and the listener wiring.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionSet$ViewHolderUser_ViewBinder implements ViewBinder<AdapterSessionSet.ViewHolderUser> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionSet.ViewHolderUser target, Object source) {
    return new AdapterSessionSet$ViewHolderUser_ViewBinding<>(target, finder, source);
  }
}
