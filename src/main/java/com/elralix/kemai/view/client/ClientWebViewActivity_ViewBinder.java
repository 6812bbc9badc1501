/*
 * Hands the activity and its view source to a new ClientWebViewActivity_ViewBinding, which does
 * the binding and serves as the Unbinder.
 */
package com.elralix.kemai.view.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClientWebViewActivity_ViewBinder implements ViewBinder<ClientWebViewActivity> {
  @Override public Unbinder bind(Finder finder, ClientWebViewActivity target, Object source) {
    return new ClientWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
