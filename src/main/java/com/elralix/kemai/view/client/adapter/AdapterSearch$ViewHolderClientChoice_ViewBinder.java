/*
 * Creates the binding that fills a ViewHolderClientChoice's view fields from source and wires its
 * row click; the returned Unbinder later clears them.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearch$ViewHolderClientChoice_ViewBinder implements ViewBinder<AdapterSearch.ViewHolderClientChoice> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearch.ViewHolderClientChoice target, Object source) {
    return new AdapterSearch$ViewHolderClientChoice_ViewBinding<>(target, finder, source);
  }
}
