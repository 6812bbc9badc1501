/*
 * Butter Knife entry point for AdapterNewFriendsList.ViewHolderBottom: bind passes the target,
 * finder and source to a new ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterNewFriendsList$ViewHolderBottom_ViewBinder implements ViewBinder<AdapterNewFriendsList.ViewHolderBottom> {
  @Override
  public Unbinder bind(Finder finder, AdapterNewFriendsList.ViewHolderBottom target, Object source) {
    return new AdapterNewFriendsList$ViewHolderBottom_ViewBinding<>(target, finder, source);
  }
}
