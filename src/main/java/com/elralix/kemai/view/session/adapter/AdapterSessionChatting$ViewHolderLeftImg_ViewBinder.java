/*
 * Butter Knife entry point for ViewHolderLeftImg. bind builds the ViewBinding that wires the
 * holder's views and handlers and returns it as the matching Unbinder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderLeftImg_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderLeftImg> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderLeftImg target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderLeftImg_ViewBinding<>(target, finder, source);
  }
}
