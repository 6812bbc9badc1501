/*
 * Lets Butter Knife bind a ViewHolderClient by creating the ViewBinding that looks up its views
 * and click handler; the returned Unbinder releases them.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterMultiSelectClient$ViewHolderClient_ViewBinder implements ViewBinder<AdapterMultiSelectClient.ViewHolderClient> {
  @Override
  public Unbinder bind(Finder finder, AdapterMultiSelectClient.ViewHolderClient target, Object source) {
    return new AdapterMultiSelectClient$ViewHolderClient_ViewBinding<>(target, finder, source);
  }
}
