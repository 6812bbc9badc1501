/*
 * Each bind() returns a fresh binding tied to one holder; the caller keeps the Unbinder and calls
 * it at most once.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterSessionChatting$ViewHolderRightMyCard_ViewBinding.
 */
public final class AdapterSessionChatting$ViewHolderRightMyCard_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderRightMyCard> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderRightMyCard target, Object source) {
    return new AdapterSessionChatting$ViewHolderRightMyCard_ViewBinding<>(target, finder, source);
  }
}
