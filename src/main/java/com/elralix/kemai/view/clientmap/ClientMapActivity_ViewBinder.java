/*
 * Creates the view binding for a ClientMapActivity from the given finder and source.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClientMapActivity_ViewBinder implements ViewBinder<ClientMapActivity> {
  @Override
  public Unbinder bind(Finder finder, ClientMapActivity target, Object source) {
    return new ClientMapActivity_ViewBinding<>(target, finder, source);
  }
}
