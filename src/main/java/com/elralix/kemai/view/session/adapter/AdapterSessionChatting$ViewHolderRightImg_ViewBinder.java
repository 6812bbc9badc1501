/*
 * No state is kept: bind() wraps the given holder and source in a new binding, whose constructor
 * does all lookups immediately.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterSessionChatting$ViewHolderRightImg_ViewBinding.
 */
public final class AdapterSessionChatting$ViewHolderRightImg_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderRightImg> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderRightImg target, Object source) {
    return new AdapterSessionChatting$ViewHolderRightImg_ViewBinding<>(target, finder, source);
  }
}
