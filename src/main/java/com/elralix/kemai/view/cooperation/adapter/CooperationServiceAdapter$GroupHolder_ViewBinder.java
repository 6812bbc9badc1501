/*
 * Creates the view binding for a CooperationServiceAdapter.GroupHolder. The Unbinder that bind
 * returns is what later releases the holder's views and its click listener.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationServiceAdapter$GroupHolder_ViewBinder implements ViewBinder<CooperationServiceAdapter.GroupHolder> {
  @Override
  public Unbinder bind(Finder finder, CooperationServiceAdapter.GroupHolder target, Object source) {
    return new CooperationServiceAdapter$GroupHolder_ViewBinding<>(target, finder, source);
  }
}
