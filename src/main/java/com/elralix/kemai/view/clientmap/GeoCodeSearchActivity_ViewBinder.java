/*
 * Gives Butter Knife a binder that builds a GeoCodeSearchActivity_ViewBinding for the activity and
 * source and returns it as the Unbinder.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GeoCodeSearchActivity_ViewBinder implements ViewBinder<GeoCodeSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, GeoCodeSearchActivity target, Object source) {
    return new GeoCodeSearchActivity_ViewBinding<>(target, finder, source);
  }
}
