/*
 * Lets Butter Knife bind a ViewHolderFriend by creating its ViewBinding; the returned Unbinder
 * later clears the holder's views and its click listener.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterMultiSelectClient$ViewHolderFriend_ViewBinder implements ViewBinder<AdapterMultiSelectClient.ViewHolderFriend> {
  @Override
  public Unbinder bind(Finder finder, AdapterMultiSelectClient.ViewHolderFriend target, Object source) {
    return new AdapterMultiSelectClient$ViewHolderFriend_ViewBinding<>(target, finder, source);
  }
}
