/*
 * Keeps no state of its own: every bind() creates a new binding for the given holder and source,
 * and that binding's unbind() is the only way to release it.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterSessionChatting$ViewHolderOther_ViewBinding.
 */
public final class AdapterSessionChatting$ViewHolderOther_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderOther> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderOther target, Object source) {
    return new AdapterSessionChatting$ViewHolderOther_ViewBinding<>(target, finder, source);
  }
}
