/*
 * Lets ButterKnife bind an unknown-type holder by building the matching ViewBinding and returning
 * it as the Unbinder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderUnknow_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderUnknow> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderUnknow target, Object source) {
    return new AdapterSessionChatting$ViewHolderUnknow_ViewBinding<>(target, finder, source);
  }
}
