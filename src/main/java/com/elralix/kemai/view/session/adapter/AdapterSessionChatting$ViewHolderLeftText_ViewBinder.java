/*
 * Butter Knife entry point for ViewHolderLeftText. bind returns a ViewBinding that wires the
 * holder's views, click and long-click handlers, and acts as its Unbinder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderLeftText_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderLeftText> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderLeftText target,
      Object source) {
    return new AdapterSessionChatting$ViewHolderLeftText_ViewBinding<>(target, finder, source);
  }
}
