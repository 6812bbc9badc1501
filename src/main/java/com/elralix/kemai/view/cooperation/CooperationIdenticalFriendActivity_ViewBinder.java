/*
 * Binder for the identical-friend screen: bind creates a binding object whose constructor wires
 * the views and whose unbind undoes that wiring.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationIdenticalFriendActivity_ViewBinder implements ViewBinder<CooperationIdenticalFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperationIdenticalFriendActivity target, Object source) {
    return new CooperationIdenticalFriendActivity_ViewBinding<>(target, finder, source);
  }
}
