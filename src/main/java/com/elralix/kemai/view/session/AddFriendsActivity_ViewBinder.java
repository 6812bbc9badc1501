/*
 * Butter Knife view binder for AddFriendsActivity: each bind call returns a new
 * AddFriendsActivity_ViewBinding, which acts as the Unbinder for that target and source.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendsActivity_ViewBinder implements ViewBinder<AddFriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFriendsActivity target, Object source) {
    return new AddFriendsActivity_ViewBinding<>(target, finder, source);
  }
}
