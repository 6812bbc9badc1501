/*
 * Binds a CooperationAddFriendActivity by creating a CooperationAddFriendActivity_ViewBinding for
 * it and returning that as the Unbinder.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationAddFriendActivity_ViewBinder implements ViewBinder<CooperationAddFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationAddFriendActivity target, Object source) {
    return new CooperationAddFriendActivity_ViewBinding<>(target, finder, source);
  }
}
