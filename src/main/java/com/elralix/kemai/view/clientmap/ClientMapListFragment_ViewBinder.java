/*
 * Gives Butter Knife a binder that builds a ClientMapListFragment_ViewBinding for the fragment and
 * source and returns it as the Unbinder.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClientMapListFragment_ViewBinder implements ViewBinder<ClientMapListFragment> {
  @Override
  public Unbinder bind(Finder finder, ClientMapListFragment target, Object source) {
    return new ClientMapListFragment_ViewBinding<>(target, finder, source);
  }
}
