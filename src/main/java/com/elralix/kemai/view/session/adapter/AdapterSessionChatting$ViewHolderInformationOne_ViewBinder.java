/*
 * Butter Knife entry point for ViewHolderInformationOne. bind creates the ViewBinding that fills
 * the holder's fields and click handler, and returns it as the Unbinder that undoes them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderInformationOne_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderInformationOne> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderInformationOne target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderInformationOne_ViewBinding<>(target, finder, source);
  }
}
