/*
 * Each call returns a new, independent binding; the Unbinder it returns is tied to that one holder
 * and must be kept by the caller to clear it.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterSessionChatting$ViewHolderRightCustomerCard_ViewBinding.
 */
public final class AdapterSessionChatting$ViewHolderRightCustomerCard_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderRightCustomerCard> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderRightCustomerCard target, Object source) {
    return new AdapterSessionChatting$ViewHolderRightCustomerCard_ViewBinding<>(target, finder, source);
  }
}
