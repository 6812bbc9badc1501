/*
 * Creates the binding that fills a ViewHolderContact's check icon and name views from source and
 * routes its row click to onClick.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearch$ViewHolderContact_ViewBinder implements ViewBinder<AdapterSearch.ViewHolderContact> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearch.ViewHolderContact target, Object source) {
    return new AdapterSearch$ViewHolderContact_ViewBinding<>(target, finder, source);
  }
}
