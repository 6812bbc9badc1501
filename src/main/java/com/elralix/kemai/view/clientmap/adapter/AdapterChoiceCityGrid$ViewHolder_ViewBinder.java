/*
 * Gives ButterKnife the binding for AdapterChoiceCityGrid.ViewHolder: bind creates the matching
 * _ViewBinding, which both binds the views and acts as the Unbinder.
 */
package com.elralix.kemai.view.clientmap.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterChoiceCityGrid$ViewHolder_ViewBinder implements ViewBinder<AdapterChoiceCityGrid.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AdapterChoiceCityGrid.ViewHolder target,
      Object source) {
    return new AdapterChoiceCityGrid$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
