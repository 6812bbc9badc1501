/*
 * Each bind constructs a new ViewBinding, which does all the lookups. That binding is the Unbinder
 * the caller later releases.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new CooperationSendFriendRequestActivity_ViewBinding.
 */
public final class CooperationSendFriendRequestActivity_ViewBinder implements ViewBinder<CooperationSendFriendRequestActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationSendFriendRequestActivity target, Object source) {
    // One binding is made per call, so each bind needs its own unbind.
    return new CooperationSendFriendRequestActivity_ViewBinding<>(target, finder, source);
  }
}
