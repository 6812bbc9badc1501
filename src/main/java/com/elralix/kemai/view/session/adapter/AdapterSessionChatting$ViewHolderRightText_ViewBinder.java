/*
 * bind() keeps nothing itself: it hands the holder and source to a new binding, and the returned
 * Unbinder is what later clears that holder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterSessionChatting$ViewHolderRightText_ViewBinding.
 */
public final class AdapterSessionChatting$ViewHolderRightText_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderRightText> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderRightText target, Object source) {
    return new AdapterSessionChatting$ViewHolderRightText_ViewBinding<>(target, finder, source);
  }
}
