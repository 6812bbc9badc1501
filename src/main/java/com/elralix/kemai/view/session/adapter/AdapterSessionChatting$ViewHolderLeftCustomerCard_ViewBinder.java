/*
 * Butter Knife entry point for ViewHolderLeftCustomerCard. bind returns a ViewBinding that assigns
 * the card's views and handlers and serves as the Unbinder that clears them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderLeftCustomerCard_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderLeftCustomerCard> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderLeftCustomerCard target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderLeftCustomerCard_ViewBinding<>(target, finder, source);
  }
}
