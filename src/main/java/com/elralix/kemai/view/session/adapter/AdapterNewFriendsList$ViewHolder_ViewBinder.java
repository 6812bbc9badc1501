/*
 * Butter Knife entry point for AdapterNewFriendsList.ViewHolder: bind returns a new ViewBinding
 * that does the view lookups and listener setup, and later undoes them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterNewFriendsList$ViewHolder_ViewBinder implements ViewBinder<AdapterNewFriendsList.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterNewFriendsList.ViewHolder target, Object source) {
    return new AdapterNewFriendsList$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
