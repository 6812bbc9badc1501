/*
 * Hands a target fragment to a new ClientWebViewFragment_ViewBinding, whose returned Unbinder is
 * what later clears the bound views.
 */
package com.elralix.kemai.view.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClientWebViewFragment_ViewBinder implements ViewBinder<ClientWebViewFragment> {
  @Override
  public Unbinder bind(Finder finder, ClientWebViewFragment target, Object source) {
    return new ClientWebViewFragment_ViewBinding<>(target, finder, source);
  }
}
