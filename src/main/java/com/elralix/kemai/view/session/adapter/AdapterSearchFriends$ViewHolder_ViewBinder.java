/*
 * Butter Knife entry point for AdapterSearchFriends.ViewHolder: bind returns a new ViewBinding
 * that does the lookups and later undoes them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearchFriends$ViewHolder_ViewBinder implements ViewBinder<AdapterSearchFriends.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearchFriends.ViewHolder target, Object source) {
    return new AdapterSearchFriends$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
