/*
 * Creates the binding that fills a ViewHolderClient's avatar, flag, name and company views from
 * source and routes its row click to onClick.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearch$ViewHolderClient_ViewBinder implements ViewBinder<AdapterSearch.ViewHolderClient> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearch.ViewHolderClient target, Object source) {
    return new AdapterSearch$ViewHolderClient_ViewBinding<>(target, finder, source);
  }
}
