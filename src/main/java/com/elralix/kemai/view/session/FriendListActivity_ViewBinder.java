/*
 * Butter Knife calls bind to attach a FriendListActivity to its views, and a new
 * FriendListActivity_ViewBinding is returned as the Unbinder.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FriendListActivity_ViewBinder implements ViewBinder<FriendListActivity> {
  @Override public Unbinder bind(final Finder finder, final FriendListActivity target,
      Object source) {
    return new FriendListActivity_ViewBinding<>(target, finder, source);
  }
}
