/*
 * Butter Knife entry point for ViewHolderInformationMore. bind returns a ViewBinding that assigns
 * the holder's views and click handlers and acts as the Unbinder that detaches them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderInformationMore_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderInformationMore> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderInformationMore target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderInformationMore_ViewBinding<>(target, finder, source);
  }
}
