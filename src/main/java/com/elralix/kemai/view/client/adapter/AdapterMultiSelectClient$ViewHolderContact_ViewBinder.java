/*
 * Lets Butter Knife bind a ViewHolderContact by creating its ViewBinding; the returned Unbinder
 * drops the holder's views and its click listener.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterMultiSelectClient$ViewHolderContact_ViewBinder implements ViewBinder<AdapterMultiSelectClient.ViewHolderContact> {
  @Override
  public Unbinder bind(Finder finder, AdapterMultiSelectClient.ViewHolderContact target, Object source) {
    return new AdapterMultiSelectClient$ViewHolderContact_ViewBinding<>(target, finder, source);
  }
}
