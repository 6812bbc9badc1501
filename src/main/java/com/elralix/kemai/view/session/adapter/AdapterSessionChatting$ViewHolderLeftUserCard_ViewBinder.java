/*
 * Butter Knife entry point for ViewHolderLeftUserCard. bind constructs the holder's ViewBinding
 * from target, finder and source and returns it as the Unbinder that later clears it.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderLeftUserCard_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderLeftUserCard> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderLeftUserCard target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderLeftUserCard_ViewBinding<>(target, finder, source);
  }
}
