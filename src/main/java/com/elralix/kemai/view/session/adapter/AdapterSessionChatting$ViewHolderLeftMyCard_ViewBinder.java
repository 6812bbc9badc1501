/*
 * Butter Knife entry point for ViewHolderLeftMyCard. bind creates the ViewBinding that fills this
 * holder's fields and handlers and returns it as the Unbinder that clears them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderLeftMyCard_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderLeftMyCard> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderLeftMyCard target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderLeftMyCard_ViewBinding<>(target, finder, source);
  }
}
