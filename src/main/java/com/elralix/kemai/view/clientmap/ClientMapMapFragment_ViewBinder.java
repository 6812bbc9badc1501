/*
 * Gives Butter Knife a binder that builds a ClientMapMapFragment_ViewBinding for the fragment and
 * source and returns it as the Unbinder.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClientMapMapFragment_ViewBinder implements ViewBinder<ClientMapMapFragment> {
  @Override
  public Unbinder bind(Finder finder, ClientMapMapFragment target, Object source) {
    return new ClientMapMapFragment_ViewBinding<>(target, finder, source);
  }
}
