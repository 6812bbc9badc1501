/*
 * Hands the activity and its view source to a new ClientListActivity_ViewBinding, which binds in
 * its constructor and is returned as the Unbinder.
 */
package com.elralix.kemai.view.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClientListActivity_ViewBinder implements ViewBinder<ClientListActivity> {
  @Override public Unbinder bind(Finder finder, ClientListActivity target, Object source) {
    return new ClientListActivity_ViewBinding<>(target, finder, source);
  }
}
