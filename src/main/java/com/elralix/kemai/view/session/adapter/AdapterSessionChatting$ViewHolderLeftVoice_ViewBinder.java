/*
 * Stateless: each bind() call builds a fresh binding for the given holder and source, and the
 * caller must keep the returned Unbinder to release that holder's views later.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterSessionChatting$ViewHolderLeftVoice_ViewBinding.
 */
public final class AdapterSessionChatting$ViewHolderLeftVoice_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderLeftVoice> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderLeftVoice target, Object source) {
    return new AdapterSessionChatting$ViewHolderLeftVoice_ViewBinding<>(target, finder, source);
  }
}
