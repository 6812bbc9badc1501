/*
 * Entry point for binding SendRequestFriendActivity: bind creates a
 * SendRequestFriendActivity_ViewBinding, which looks up the contentEdt view and returns the
 * Unbinder that clears it.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendRequestFriendActivity_ViewBinder implements ViewBinder<SendRequestFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, SendRequestFriendActivity target, Object source) {
    return new SendRequestFriendActivity_ViewBinding<>(target, finder, source);
  }
}
